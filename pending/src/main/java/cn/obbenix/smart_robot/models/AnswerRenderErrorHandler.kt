/*
 * Handles a failure while an answer is rendered. An ordinary error is passed to the view model's
 * handleAnswerError with the answer's buffer, channel and job. After that, an AnswerSuccess side
 * effect carries the current message list and true.
 */
package cn.obbenix.smart_robot.models

import cn.obbenix.smart_robot.pojo.SmartAnswer
import smartrobot.chat.state.ChatEvent
import smartrobot.chat.state.RecommendQuestionsState
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax
import java.util.concurrent.CancellationException

internal suspend fun FlowCollector<Unit>.answerRenderErrorHandler(
    viewModel: SmartRobotViewModel,
    currentAnswer: SmartAnswer,
    answerAccumulator: AnswerChunkBuffer,
    answerUpdates: ReceiveChannel<AnswerChunkBuffer.Update>,
    answerRenderJob: Job,
    syntax: Syntax<RecommendQuestionsState, ChatEvent>,
    throwable: Throwable
) {
    // Cancellation is rethrown so the coroutine stops instead of being reported as an answer
    // error.
    if (throwable is CancellationException) {
        throw throwable
    }
    viewModel.handleAnswerError(
        currentAnswer = currentAnswer,
        answerAccumulator = answerAccumulator,
        answerUpdates = answerUpdates,
        answerRenderJob = answerRenderJob,
        throwable = throwable
    )
    syntax.postSideEffect(ChatEvent.AnswerSuccess(viewModel.messages, true))
}
