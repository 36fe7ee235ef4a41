/*
 * Declares Retrofit endpoints to list message conversations, page through a conversation's
 * messages and mark a conversation as read.
 */
package cn.obbenix.manager.model.api

import cn.obbenix.manager.model.pojo.Conversation
import cn.obbenix.manager.model.pojo.ConversationRecord
import com.zenletor.core.http.HttpResponse
import com.zenletor.core.http.PageData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface ImService {

    @GET("basic/message/conversations")
    suspend fun getConversations(): HttpResponse<List<Conversation>>

    /**
     * JvmSuppressWildcards keeps the value type as plain Object so that Retrofit accepts the map,
     * and each value is sent in its string form.
     */
    @GET("basic/message/msgs")
    suspend fun getConversationRecords(@QueryMap query: Map<String, @JvmSuppressWildcards Any>): HttpResponse<PageData<ConversationRecord>>

    @POST("basic/message/readConversation")
    suspend fun readConversation(@Body query: Map<String, @JvmSuppressWildcards Any>): HttpResponse<Any>

}
