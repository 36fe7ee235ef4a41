package cn.obbenix.feedback.model.api

import cn.obbenix.feedback.model.pojo.ComplaintDetail
import cn.obbenix.feedback.model.pojo.ComplaintInfo
import cn.obbenix.feedback.model.pojo.FeedBackDetail
import com.zenletor.core.http.HttpResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface FeedbackApi {
    /** 我的投诉反馈，type 1 欠薪投诉，2 意见反馈 */
    @GET("basic/complain/list")
    suspend fun list(@Query("type") type: Int): HttpResponse<List<ComplaintInfo>>

    @GET("basic/complain/adviceDetail")
    suspend fun adviceDetail(@Query("id") id: String): HttpResponse<FeedBackDetail>

    @GET("basic/complain/detail")
    suspend fun complaintDetail(@Query("id") id: String): HttpResponse<ComplaintDetail>
}
