/*
 * Handles the Boolean? results of a feedback submission. Anything but true posts a failure toast
 * and leaves the answer unchanged. True writes the feedback type and reasons onto the answer,
 * saves it through the view model and posts AnswerFeedbackUpdated with the message id.
 */
package cn.obbenix.smart_robot.models

import cn.obbenix.base.BaseApp
import cn.obbenix.smart_robot.R
import cn.obbenix.smart_robot.pojo.SmartAnswer
import answer.FeedbackType
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax
import smartrobot.chat.state.ChatEvent
import smartrobot.chat.state.RecommendQuestionsState

internal class FeedbackResultCollector(
    private val answer: SmartAnswer,
    private val feedback: FeedbackType,
    private val reasons: List<String>,
    private val comment: String?,
    private val viewModel: SmartRobotViewModel,
    private val intent: Syntax<RecommendQuestionsState, ChatEvent>,
    private val messageId: String,
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        handleSubmitResult(value)
    }

    suspend fun handleSubmitResult(success: Boolean?) {
        if (success != true) {
            intent.postSideEffect(ChatEvent.ShowToast(BaseApp.getInstance().getString(R.string.smart_robot_feedback_failed)))
            return
        }
        answer.feedback = feedback
        // A non-blank comment is added after the chosen reasons, so reasons [a] with comment "b"
        // give [a, b]; a null or blank comment adds nothing.
        answer.feedbackReasons = reasons + listOfNotNull(comment?.takeIf { it.isNotBlank() })
        with(viewModel) { saveAnswerMessage(answer) }
        intent.postSideEffect(ChatEvent.AnswerFeedbackUpdated(messageId, feedback))
    }
}
