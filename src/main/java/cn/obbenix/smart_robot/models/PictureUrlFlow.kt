/*
 * Among messages with the given messageId, finds the first reference whose imageUrls contain
 * pictureUrl and emits its referenceUrl. If nothing matches, it throws NullPointerException with a
 * fixed message.
 */
package cn.obbenix.smart_robot.models

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<String>.pictureUrlFlow(
    viewModel: SmartRobotViewModel,
    messageId: String,
    pictureUrl: String
) {
    viewModel.messages.filter {
        it.messageId == messageId
    }.mapNotNull {
        it.message?.references
    }.flatMap {
        // A reference whose imageUrls is null counts as no match.
        it.filter { reference ->
            reference.imageUrls?.contains(pictureUrl) == true
        }
    }.firstOrNull()?.let {
        emit(it.referenceUrl)
    } ?: throw NullPointerException("\u6ca1\u6709\u627e\u5230\u5bf9\u5e94\u7684\u56fe\u7247\u6570\u636e")
}
