package cn.obbenix.smart_robot.models

import smartrobot.chat.state.ChatEvent
import smartrobot.chat.state.RecommendQuestionsState
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun FlowCollector<String>.pictureUrlErrorHandler(
    syntax: Syntax<RecommendQuestionsState, ChatEvent>,
    pictureUrl: String,
    throwable: Throwable
) {
    throwable.printStackTrace()
    // On any lookup failure the preview still opens, with the tapped picture URL passed as
    // referenceUrl and as pictureUrl.
    syntax.postSideEffect(ChatEvent.PreviewPictureEffect(referenceUrl = pictureUrl, pictureUrl = pictureUrl))
}
