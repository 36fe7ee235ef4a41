package cn.obbenix.smart_robot.repositories

import answer.FeedbackType
import answer.toLabel
import base.BaseRepository
import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.smart_robot.pojo.SmartRobotApiResponse
import cn.obbenix.smart_robot.pojo.SmartRobotFeedbackData
import cn.obbenix.smart_robot.pojo.SmartRobotFeedbackRequest
import cn.obbenix.smart_robot.pojo.SmartRobotRecommendNavSection
import cn.obbenix.smart_robot.pojo.SmartRobotRecommendQuestionsData
import cn.obbenix.smart_robot.pojo.SmartRobotWhiteListData
import network.ServiceCreator

class SmartRobotRepository : BaseRepository() {

    /**
     * The service is created on the first request, not when the repository is constructed.
     */
    private val apiLazy = lazy { createApi() }
    private val api: SmartRobotApi
        get() = apiLazy.value

    private fun createApi(): SmartRobotApi {
        return ServiceCreator[SmartRobotApi::class]
    }

    suspend fun fetchWhiteListStatus(): HttpResponse<Boolean> {
        // A cached status is answered locally without a request.
        AnswerDefaults.defaultFlag()?.let { cached ->
            return HttpResponse<Boolean>().apply {
                code = 200
                message = "success"
                data = cached
            }
        }
        return api.isWhite()
            .toHttpResponse { it.isWhiteListed }
    }

    suspend fun fetchRecommendQuestions(page: String): HttpResponse<SmartRobotRecommendQuestionsData> {
        // A blank page is passed as null instead of an empty string.
        return api.recommendQuestions(page.ifBlank { null })
            .toHttpResponse { sanitizeRecommendQuestions(it) }
    }

    suspend fun submitFeedback(
        messageId: String,
        feedback: FeedbackType,
        reasons: List<String>,
        comment: String?,
    ): HttpResponse<Boolean> {
        val body = SmartRobotFeedbackRequest(
            messageId = messageId,
            rating = feedback.toLabel(),
            reasons = reasons,
            comment = comment?.takeIf { it.isNotBlank() },
        )
        return api.submitFeedback(body)
            .toHttpResponse { it.isFeedbackOk }
    }

    // Data is transformed only when the response code is 200; a missing code maps to 400.
    private fun <T, R> SmartRobotApiResponse<T>?.toHttpResponse(
        transform: (T) -> R,
    ): HttpResponse<R> {
        // The code may arrive as a number or a string: "200" and 200.0 both give 200, while "abc"
        // gives null.
        val httpCode = this?.code?.let { rawCode ->
            when (rawCode) {
                is Number -> rawCode.toInt()
                is String -> rawCode.toIntOrNull()
                else -> null
            }
        }
        val isSuccess = httpCode == 200
        return HttpResponse<R>().also { response ->
            response.code = if (isSuccess) 200 else httpCode ?: 400
            response.message = this?.message
            response.data = this?.data?.takeIf { isSuccess }?.let(transform)
        }
    }

    private companion object {
        val SmartRobotWhiteListData.isWhiteListed: Boolean
            get() = isWhite

        val SmartRobotFeedbackData.isFeedbackOk: Boolean
            get() = status.equals("ok", ignoreCase = true)

        fun sanitizeRecommendQuestions(
            data: SmartRobotRecommendQuestionsData,
        ): SmartRobotRecommendQuestionsData {
            // Trimming runs before the check, so a whitespace-only name or question drops the
            // section. An empty key or icon is still allowed.
            val cleanedSections = data.navSections.asSequence()
                .map { it.trimSection() }
                .filter { it.isCompleteSection() }
                .toList()
            // Duplicates are found after trimming, so " a" and "a" collapse into the first one
            // seen.
            val cleanedQuestions = data.questions.asSequence()
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .distinct()
                .toList()
            return SmartRobotRecommendQuestionsData(
                navSections = cleanedSections,
                questions = cleanedQuestions,
            )
        }

        fun SmartRobotRecommendNavSection.trimSection(): SmartRobotRecommendNavSection =
            copy(
                key = key.trim(),
                name = name.trim(),
                icon = icon.trim(),
                question = question.trim(),
            )

        fun SmartRobotRecommendNavSection.isCompleteSection(): Boolean =
            name.isNotEmpty() && question.isNotEmpty()
    }
}
