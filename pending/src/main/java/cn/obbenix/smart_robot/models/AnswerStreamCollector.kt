/*
 * Streams the answer to one question and renders it as it arrives. The render bridge is started
 * first, then the view model builds the answer stream, and that stream is collected. The current
 * answer, the accumulator, the update channel and the render job are shared by the stream, the
 * error handler and the collector, so all of them work on one answer. Exceptions raised by the
 * stream upstream go to AnswerRenderErrorHandler, the only one of these given the orbit intent.
 */
package cn.obbenix.smart_robot.models

import cn.obbenix.smart_robot.pojo.SmartAnswer
import answer.ChatSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.j_2
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.syntax.Syntax
import smartrobot.chat.state.ChatEvent
import smartrobot.chat.state.RecommendQuestionsState

/**
 * Holds the inputs of one answer request, each handed on unchanged to the view model calls or the
 * two handlers.
 */
internal class AnswerStreamCollector(
    private val viewModel: SmartRobotViewModel,
    private val currentAnswer: SmartAnswer,
    private val answerUpdates: j_2<AnswerChunkBuffer.Update>,
    private val question: String,
    private val showReason: Boolean,
    private val allowStreamMock: Boolean,
    private val questionSource: ChatSource,
    private val answerAccumulator: AnswerChunkBuffer,
    private val intent: Syntax<RecommendQuestionsState, ChatEvent>,
) {
    /**
     * The scope is used only to launch the render bridge, while the stream is collected in the
     * caller's coroutine.
     */
    suspend fun collectAnswer(scope: CoroutineScope) {
        // Starts the render side before the answer stream is collected, so updates sent into
        // answerUpdates have a consumer. The same job is given to both the error handler and the
        // collector below.
        val renderJob = with(viewModel) { scope.startAnswerRenderBridge(currentAnswer, answerUpdates) }
        val answerFlow = with(viewModel) {
            // The stream builder gets the same answerUpdates channel that the render bridge reads
            // from.
            streamAnswerBridge(
                question = question,
                showReason = showReason,
                allowStreamMock = allowStreamMock,
                source = questionSource,
                currentAnswer = currentAnswer,
                answerAccumulator = answerAccumulator,
                answerUpdates = answerUpdates,
            )
        }.catch(
            AnswerRenderErrorHandler(
                viewModel = viewModel,
                currentAnswer = currentAnswer,
                answerAccumulator = answerAccumulator,
                answerUpdates = answerUpdates,
                renderJob = renderJob,
                intent = intent,
            ),
        )
        // Suspends until the answer stream completes or fails.
        answerFlow.collect(
            AnswerRenderCollector(
                viewModel = viewModel,
                currentAnswer = currentAnswer,
                answerAccumulator = answerAccumulator,
                answerUpdates = answerUpdates,
                renderJob = renderJob,
            ),
        )
    }
}
