package cn.obbenix.smart_robot.repositories

import cn.obbenix.smart_robot.pojo.SmartRobotApiResponse
import cn.obbenix.smart_robot.pojo.SmartRobotFeedbackData
import cn.obbenix.smart_robot.pojo.SmartRobotFeedbackRequest
import cn.obbenix.smart_robot.pojo.SmartRobotRecommendQuestionsData
import cn.obbenix.smart_robot.pojo.SmartRobotWhiteListData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths are relative to the Retrofit base URL. Every call may return null, so callers must check
 * the result.
 */
interface SmartRobotApi {

    @GET("ax-ask/api/v1/rag/assistant/is-white")
    suspend fun isWhite(): SmartRobotApiResponse<SmartRobotWhiteListData>?

    @GET("ax-ask/api/v1/rag/recommend-questions")
    suspend fun recommendQuestions(
        @Query("page") page: String?
    ): SmartRobotApiResponse<SmartRobotRecommendQuestionsData>?

    @POST("ax-ask/api/v1/rag/feedback")
    suspend fun submitFeedback(
        @Body request: SmartRobotFeedbackRequest
    ): SmartRobotApiResponse<SmartRobotFeedbackData>?
}
