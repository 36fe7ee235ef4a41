/*
 * Retrofit declarations for the message centre: a paged list of old messages, the filter
 * categories for the message list, and marking messages as read. Every call suspends and returns
 * an HttpResponse wrapper, and request bodies are passed as untyped objects.
 */
package cn.obbenix.home.repositories

import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.home.pojo.FilterTypeBean
import cn.obbenix.home.pojo.MessageListBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface MessageApi {


    // 我的消息旧数据列表
    @POST("/yoke/msgCenter/generalMessage/oldData/page")
    suspend fun getOldDataPage(@Body params: Any): HttpResponse<MessageListBean>

    /**获取消息列表筛选分类*/
    @GET("/pudge/webApi/message/v1/msg/filter/type")
    suspend fun getFilterTypes(): HttpResponse<MutableList<FilterTypeBean>>

    /**消息标为已读*/
    @POST("/pudge/webApi/message/v1/msg/read")
    suspend fun readMessage(@Body params: Any): HttpResponse<Any>
}
