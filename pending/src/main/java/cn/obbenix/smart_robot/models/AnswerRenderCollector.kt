/*
 * Adapts answer completion to a Flow: every Unit this collector receives calls the view model's
 * finishAnswer. The call always uses the answer, chunk buffer, update channel and render job given
 * at construction, whatever value arrives.
 */
package cn.obbenix.smart_robot.models

import cn.obbenix.smart_robot.pojo.SmartAnswer
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector

internal class AnswerRenderCollector(
    private val viewModel: SmartRobotViewModel,
    private val currentAnswer: SmartAnswer,
    private val answerAccumulator: AnswerChunkBuffer,
    private val answerUpdates: ReceiveChannel<AnswerChunkBuffer.Update>,
    private val answerRenderJob: Job
): FlowCollector<Unit> {
    
    private suspend fun emitAnswerRender(unit: Unit) {
        viewModel.finishAnswer(
            currentAnswer = currentAnswer,
            answerAccumulator = answerAccumulator,
            answerUpdates = answerUpdates,
            answerRenderJob = answerRenderJob,
        )
    }

    override suspend fun emit(value: Unit) {
        emitAnswerRender(value)
    }
}
