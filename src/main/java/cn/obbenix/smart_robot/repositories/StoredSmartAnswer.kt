/*
 * Holds one answer record as an immutable value: its direction, type, status, text, reasoning and
 * feedback, plus display flags. Each of the 17 properties has a default, so a partial JSON record
 * still yields a complete object.
 */
package cn.obbenix.smart_robot.repositories

import answer.AnswerStatus
import answer.FeedbackType
import answer.MessageDirection
import answer.MessageType
import cn.obbenix.smart_robot.pojo.AnswerMessage
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi serializes this class through StoredSmartAnswerJsonAdapter.
 * Property order here fixes the bit each property gets in that adapter's mask.
 */
@JsonClass(generateAdapter = true)
data class StoredSmartAnswer(
    val direct: MessageDirection = MessageDirection.MSG_OUT,
    val msgType: MessageType = MessageType.TEXT,
    val answerStatus: AnswerStatus = AnswerStatus.ANSWERING,
    val content: String = "",
    val reasoningMessage: String = "",
    val reasonTimeTips: String = "",
    val id: String? = null,
    val sessionId: String? = null,
    val defaultAnswer: String = "",
    val recommendQuestion: String? = null,
    val message: AnswerMessage? = null,
    val renderPlay: Boolean = false,
    val showReason: Boolean = false,
    val answerCompleted: Boolean = false,
    val showFailureCard: Boolean = false,
    val feedback: FeedbackType = FeedbackType.NONE,
    val feedbackReasons: List<String> = emptyList()
)
