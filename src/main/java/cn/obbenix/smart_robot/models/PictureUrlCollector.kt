/*
 * Turns each emitted URL into a PreviewPictureEffect side effect posted through the Orbit syntax.
 */
package cn.obbenix.smart_robot.models

import smartrobot.chat.state.ChatEvent
import smartrobot.chat.state.RecommendQuestionsState
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

internal class PictureUrlCollector(
    private val syntax: Syntax<RecommendQuestionsState, ChatEvent>,
    private val pictureUrl: String
): FlowCollector<String> {
    private suspend fun sendPictureUrl(pictureUrl: String) {
        // The emitted value is sent as pictureUrl, while the URL given at construction is sent as
        // referenceUrl.
        syntax.postSideEffect(
            ChatEvent.PreviewPictureEffect(pictureUrl = pictureUrl, referenceUrl = this.pictureUrl)
        )
    }
    override suspend fun emit(value: String) {
        sendPictureUrl(value)
    }
}
