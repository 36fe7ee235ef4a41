/*
 * Builds the query and body maps for ImService's conversation calls and returns its HttpResponse
 * results unchanged.
 */
package cn.obbenix.manager.model.api

import com.zenletor.core.http.HttpResponse
import com.zenletor.core.http.NetworkHelper

class IMRepository {

    private val imService = NetworkHelper.default.create(ImService::class.java)

    suspend fun getConversations() = imService.getConversations()

    /**
     * Records are paged at 20 per page, and pageIndex is sent as page without any adjustment.
     */
    suspend fun getConversationRecords(conversationId: Long, pageIndex: Int) = imService.getConversationRecords(
        mapOf(
            Pair("conversationId", conversationId),
            Pair("page", pageIndex),
            Pair("pageSize", 20)
        )
    )

    suspend fun readConversation(conversationId: Long, msgId: Long? = null): HttpResponse<Any> {
        return imService.readConversation(
            mapOf(Pair("conversationId", conversationId), Pair("msgIds", mutableListOf<Long>().apply {
                // A null msgId leaves msgIds as an empty list in the body.
                msgId?.let { add(it) }
            }))
        )
    }
}
