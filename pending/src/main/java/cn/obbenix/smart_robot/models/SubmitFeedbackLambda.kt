/*
 * Sends one feedback submission (answer id, type, reasons, comment) through the view model's cache
 * repository and returns the raw HTTP response; thrown errors reach the caller.
 */
package cn.obbenix.smart_robot.models

import cn.obbenix.base.pojo.HttpResponse
import answer.FeedbackType

internal class SubmitFeedbackLambda(
    private val viewModel: SmartRobotViewModel,
    private val answerId: String,
    private val feedback: FeedbackType,
    private val reasons: List<String>,
    private val comment: String?,
) {
    suspend fun submit(): HttpResponse<Boolean> {
        return with(viewModel) {
            getCacheRepository().submitFeedback(answerId, feedback, reasons, comment)
        }
    }
}
