/*
 * Holds one chat message's state and converts it into SmartAnswerResult entries for display.
 * Fields marked @Json(ignore = true) are left out of Moshi JSON and keep their defaults on decode,
 * while id, messageId, sessionId, defaultAnswer, recommendQuestion, message and the display flags
 * are serialized. toMessages picks entries by direction, answerStatus and msgType, and builds
 * every entry through toChatMessage. toChatMessage copies the shared state (direction, status,
 * feedback, speaking, completion) onto each entry. Outgoing and unfinished messages give one
 * entry; finished answers can give a main entry plus a follow-up entry.
 */
package cn.obbenix.smart_robot.pojo

import answer.AnswerStatus
import answer.FeedbackType
import answer.MessageDirection
import answer.MessageType
import answer.SmartAnswerResult
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

/**
 * Moshi generates the adapter at compile time, so a decoded answer starts with direct MSG_OUT,
 * answerStatus ANSWERING and empty content until those are set locally.
 */
@JsonClass(generateAdapter = true)
data class SmartAnswer(
    @Json(ignore = true) var localId: Long = 0,
    @Json(ignore = true) val createdAt: Long = System.currentTimeMillis(),
    @Json(ignore = true) val direct: MessageDirection = MessageDirection.MSG_OUT,
    @Json(ignore = true) var msgType: MessageType = MessageType.TEXT,
    @Json(ignore = true) var answerStatus: AnswerStatus = AnswerStatus.ANSWERING,

    @Json(ignore = true) var content: String = "",
    @Json(ignore = true) var reasoningMessage: String = "",
    @Json(ignore = true) var reasonTimeTips: String = "",
    var id: String? = null,
    val messageId: String = UUID.randomUUID().toString(),

    /**
     * 当前会话对应的 sessionId
     */
    var sessionId: String? = null,
    /**
     *  推荐问题 提供前端的缺省回答
     */
    var defaultAnswer: String = "",
    /**
     *  推荐问题原文
     */
    val recommendQuestion: String? = null,
    /**
     * 回答数据
     */
    var message: AnswerMessage? = null,
    /**
     * 是否播放过了
     **/
    var renderPlay: Boolean = false,
    /**
     * 是否显示深度思考内容
     */
    var showReason: Boolean = false,
    /**
     * 是否收起深度思考内容 默认展开
     */
    var expandThink: Boolean = false,

    /**
     *  是否展开推荐
     */
    var expendedReference: Boolean = false,

    @Json(ignore = true) var answerCompleted: Boolean = false,
    /** 回答失败后是否显示失败卡（本地消息） */
    @Json(ignore = true) var showFailureCard: Boolean = false,

    @Json(ignore = true) var feedback: FeedbackType = FeedbackType.NONE,

    /**
     * 反馈原因
     */
    @Json(ignore = true) var feedbackReasons: List<String> = listOf(),
    @Json(ignore = true) var isSpeaking: Boolean = false,
) {

    /**
     * includeFollowUps only controls the extra follow-up entry at the end; the early returns
     * ignore it.
     */
    fun toMessages(includeFollowUps: Boolean): List<SmartAnswerResult> {
        val result = mutableListOf<SmartAnswerResult>()
        // Outgoing messages always produce a single TEXT entry with the raw content, whatever
        // their status or msgType.
        if (direct == MessageDirection.MSG_OUT) {
            return listOf(
                toChatMessage(
                    content = content,
                    msgType = MessageType.TEXT
                )
            )
        }

        // While the answer is still streaming there is one entry: REASON if showReason is set,
        // otherwise START_ANSWER, carrying the reasoning text received so far.
        if (answerStatus == AnswerStatus.ANSWERING) {
            result.add(
                toChatMessage(
                    content = content,
                    msgType = if (showReason) MessageType.REASON else MessageType.START_ANSWER,
                    reasoningMessage = reasoningMessage
                )
            )
            return result
        }

        // On failure the entry is TEXT only when showFailureCard is true; otherwise it stays
        // START_ANSWER.
        if (answerStatus == AnswerStatus.ANSWER_FAILURE) {
            result.add(
                toChatMessage(
                    content = content,
                    msgType = if (showFailureCard) MessageType.TEXT else MessageType.START_ANSWER
                )
            )
            return result
        }

        // A blank content, for example "  ", is replaced by the fixed cancel notice.
        if( answerStatus == AnswerStatus.ANSWER_CANCEL) {
            result.add(
                toChatMessage(
                    content = content.ifBlank { "回答已被取消，请重新提问" },
                    msgType = MessageType.START_ANSWER,
                )
            )
            return result
        }

        // Only statuses other than ANSWERING, ANSWER_FAILURE and ANSWER_CANCEL reach this point.
        val references = message?.references ?: emptyList()
        // A non-empty defaultAnswer wins over content, even when it is only whitespace;
        // defaultAnswer "" with content "Hi" gives "Hi".
        val answer = defaultAnswer.ifEmpty { content }
        // Any other msgType adds no main entry, but a follow-up entry can still be appended below.
        when (msgType) {
            // The main entry for FOLLOW_UP uses the default TEXT type, so follow-up questions
            // appear only in the separate entry.
            MessageType.TEXT, MessageType.FOLLOW_UP -> {
                result.add(
                    toChatMessage(
                        content = answer,
                        routerList = message?.routerList,
                        reasoningMessage = reasoningMessage,
                        reasonTimeTips = reasonTimeTips,
                        showReason = showReason,
                        expandThink = expandThink,
                        references = references
                    )
                )
            }

            MessageType.REASON -> {
                result.add(
                    toChatMessage(
                        content = answer,
                        msgType = MessageType.REASON,
                        reasoningMessage = reasoningMessage,
                        reasonTimeTips = reasonTimeTips,
                        showReason = showReason,
                        expandThink = expandThink,
                        references = references
                    )
                )
            }

            // Card entries carry no reasoning, and showReason and expandThink fall back to false.
            MessageType.CARD -> {
                result.add(
                    toChatMessage(
                        content = answer,
                        routerList = message?.routerList,
                        msgType = MessageType.CARD,
                        references = references
                    )
                )
            }

            else -> {}
        }

        // An empty followUps list counts as absent, so the follow-up entry appears only when it
        // was requested and at least one question exists.
        val followUps = if (includeFollowUps) message?.followUps?.takeUnless { it.isEmpty() } else null

        // 跟问问题
        if (followUps != null) {
            // This entry repeats the answer text and references. A finished TEXT answer with
            // follow-ups therefore yields two entries.
            result.add(
                toChatMessage(
                    content = answer,
                    msgType = MessageType.FOLLOW_UP,
                    reasoningMessage = reasoningMessage,
                    reasonTimeTips = reasonTimeTips,
                    showReason = showReason,
                    expandThink = expandThink,
                    followUps = followUps,
                    references = references
                )
            )
        }

        return result
    }

    /**
     * 生成 chat 封装数据
     * */
    fun toChatMessage(
        content: String,
        routerList: List<RouterData>? = null,
        msgType: MessageType = MessageType.TEXT,
        reasoningMessage: String? = null,
        reasonTimeTips: String? = null,
        showReason: Boolean = false,
        expandThink: Boolean = false,
        followUps: List<String>? = null,
        references: List<AnswerReference>? = null,
    ): SmartAnswerResult {
        // When id is null, each call draws a new UUID, so entries from one toMessages call get
        // different ids and serverMessageId is "".
        val uuid = id ?: UUID.randomUUID().toString()
        // The positional arguments must follow SmartAnswerResult's constructor order. renderPlay
        // and expendedReference come from this object, not from the parameters.
        return SmartAnswerResult(
            uuid,
            messageId,
            direct,
            answerStatus,
            content,
            reasoningMessage,
            routerList,
            msgType,
            renderPlay,
            reasonTimeTips,
            followUps,
            showReason,
            expandThink,
            expendedReference,
            references,
            answerCompleted = answerCompleted,
            showFailureCard = showFailureCard,
            feedback = feedback,
            isSpeaking = isSpeaking,
            serverMessageId = id ?: ""
        )
    }
}
