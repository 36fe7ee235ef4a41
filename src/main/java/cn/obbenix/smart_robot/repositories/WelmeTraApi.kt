package cn.obbenix.smart_robot.repositories

import cn.obbenix.smart_robot.pojo.WelmeTraApiResponse
import cn.obbenix.smart_robot.pojo.WelmeTraFeedbackData
import cn.obbenix.smart_robot.pojo.WelmeTraFeedbackRequest
import cn.obbenix.smart_robot.pojo.WelmeTraRecommendQuestionsData
import cn.obbenix.smart_robot.pojo.WelmeTraWhiteListData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths are relative to the Retrofit base URL. Every call may return null, so callers must check
 * the result.
 */
interface WelmeTraApi {

    @GET("ax-ask/api/v1/rag/assistant/is-white")
    suspend fun isWhite(): WelmeTraApiResponse<WelmeTraWhiteListData>?

    @GET("ax-ask/api/v1/rag/recommend-questions")
    suspend fun recommendQuestions(
        @Query("page") page: String?
    ): WelmeTraApiResponse<WelmeTraRecommendQuestionsData>?

    @POST("ax-ask/api/v1/rag/feedback")
    suspend fun submitFeedback(
        @Body request: WelmeTraFeedbackRequest
    ): WelmeTraApiResponse<WelmeTraFeedbackData>?
}
