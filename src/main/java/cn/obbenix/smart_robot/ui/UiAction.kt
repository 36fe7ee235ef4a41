/*
 * User actions emitted by the message UI, each carrying the message id, content, video URL or
 * router data needed to handle it. As a sealed interface, a when over UiAction can be checked for
 * exhaustiveness.
 */
package cn.obbenix.smart_robot.ui

import answer.FeedbackType
import cn.obbenix.smart_robot.pojo.RouterData

sealed interface UiAction {

    data class Feedback(
        val messageId: String,
        val feedback: FeedbackType
    ) : UiAction

    data class OpenVideo(
        val videoUrl: String
    ) : UiAction

    data class Regenerate(
        val messageId: String
    ) : UiAction

    data class ToggleSpeech(
        val messageId: String,
        val content: String
    ) : UiAction

    data class Copy(
        val content: String
    ) : UiAction

    data class Route(
        val router: RouterData
    ) : UiAction
}
