/*
 * Drains the update channel until it is closed. Each chunk is appended to a running text, and the
 * view model gets both the chunk and the whole text so far: chunks "Hel" and "lo" give full texts
 * "Hel", then "Hello".
 */
package cn.obbenix.smart_robot.models

import cn.obbenix.smart_robot.pojo.SmartAnswer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay

internal suspend fun CoroutineScope.answerStreamRenderer(
    answerUpdates: ReceiveChannel<AnswerChunkBuffer.Update>,
    viewModel: SmartRobotViewModel,
    currentAnswer: SmartAnswer
) {
    val accumulatedAnswer = StringBuilder()
    for (update in answerUpdates) {
        accumulatedAnswer.append(update.content)
        viewModel.appendAnswerBlock(
            currentAnswer = currentAnswer,
            messageId = currentAnswer.messageId,
            chunkContent = update.content,
            fullContent = accumulatedAnswer.toString(),
            isFirstLabel = update.isFirstBlock
        )

        // A negative setting is clamped to zero, so only a positive delay pauses between chunks.
        val delayMs = StreamConfig.instance.delayMs.coerceAtLeast(0L)
        if (delayMs > 0) {
            delay(delayMs)
        }
    }
}
