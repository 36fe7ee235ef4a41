/*
 * Posts a toast side effect for a failed feedback submission, using a non-blank ErrorResponse
 * message or else the localized feedback-failed string.
 */
package cn.obbenix.smart_robot.models

import cn.obbenix.base.BaseApp
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.smart_robot.R
import org.orbitmvi.orbit.syntax.Syntax
import smartrobot.chat.state.ChatEvent
import smartrobot.chat.state.RecommendQuestionsState

internal class FeedbackErrorHandler(
    private val intent: Syntax<RecommendQuestionsState, ChatEvent>,
) {
    suspend fun handle(e: Throwable) {
        // Any other throwable type also takes the fallback string.
        val message = (e as? ErrorResponse)?.message
            ?.takeIf(String::isNotBlank)
            ?: BaseApp.getInstance().getString(R.string.smart_robot_feedback_failed)
        intent.postSideEffect(ChatEvent.ShowToast(message))
    }
}
