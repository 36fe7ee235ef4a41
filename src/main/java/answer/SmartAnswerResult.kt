/*
 * Holds the state of one answer message in a chat list, with mutable flags for streaming status,
 * reasoning, references, feedback and playback. isSameContent checks type, direction and server id
 * first, then compares only the follow-up list for FOLLOW_UP messages, or type-specific text
 * fields plus shared status flags otherwise. isSameDisplay builds on isSameContent and, except for
 * FOLLOW_UP, also checks feedback, speaking and regenerate flags. Neither comparison looks at id
 * or messageId, unlike the generated equals.
 */
package answer

import cn.obbenix.smart_robot.pojo.AnswerReference
import cn.obbenix.smart_robot.pojo.RouterData

/**
 * answerCompleted and answerStatus are separate fields, and isAnswerSuccess reads only
 * answerStatus.
 */
data class SmartAnswerResult(
    val id: String,
    val messageId: String,
    val direct: MessageDirection = MessageDirection.MSG_OUT,
    var answerStatus: AnswerStatus = AnswerStatus.ANSWERING,
    var answer: String? = null,
    var reasoningMessage: String? = null,
    var routerList: List<RouterData>? = null,
    val msgType: MessageType = MessageType.TEXT,
    var renderPlay: Boolean = false,
    var reasonTimeTips: String? = "",
    val followUps: List<String>? = null,
    var showReason: Boolean = false,
    var expandThink: Boolean = false,
    var expendedReference: Boolean = false,
    var references: List<AnswerReference>? = null,
    var answerCompleted: Boolean = false,
    var showFailureCard: Boolean = false,
    var feedback: FeedbackType = FeedbackType.NONE,
    var isSpeaking: Boolean = false,
    var showRegenerate: Boolean = false,
    var serverMessageId: String = ""
) {
    /**
     * 判断两个 SmartAnswerResult 实例的其他展示相关数据是否相同
     */
    fun isSameContent(other: SmartAnswerResult): Boolean = this.msgType == other.msgType && this.direct == other.direct && this.serverMessageId == other.serverMessageId
            && if (this.msgType == MessageType.FOLLOW_UP) {
        // For follow-up messages, status, reference and reasoning flags are not compared; only the
        // suggestion list matters.
        this.followUps == other.followUps
    } else {
        // For REASON only reasoningMessage counts, so a change to answer alone still reports the
        // same content, while CARD ignores reasoningMessage and expandThink.
        val base = when (this.msgType) {
            // 文本类型比较的字段
            MessageType.TEXT -> this.answer == other.answer
                    && this.reasoningMessage == other.reasoningMessage
                    && this.expandThink == other.expandThink
                    && this.routerList == other.routerList

            MessageType.CARD -> this.answer == other.answer
                    && this.routerList == other.routerList

            MessageType.REASON -> this.reasoningMessage == other.reasoningMessage

            else -> this.routerList == other.routerList
        }

        //回答状态
        val state = this.answerStatus == other.answerStatus

        // 渲染播放标记
        val autoPlay = this.renderPlay == other.renderPlay


        //比较推理时间
        val reasonTime = this.reasonTimeTips == other.reasonTimeTips

        //比较部分情况下对展开键的影响
        val reasonBtn = this.showReason == other.showReason && this.expendedReference == other.expendedReference

        //比较引用内容
        val refer = this.references?.map { it.toReferenceTexts() } == other.references?.map { it.toReferenceTexts() }

        //判断是否生成结束
        val completeStatus = this.answerCompleted == other.answerCompleted

        //判断失败状态卡片是否展示
        val failureStatus = this.showFailureCard == other.showFailureCard
        // References are compared as lists of toReferenceTexts results, so a null list and an
        // empty list differ, because null == [] is false.
        base && autoPlay && state && reasonTime && reasonBtn && refer && completeStatus && failureStatus

    }

    /**
     * 判断两个 SmartAnswerResult 实例是否展示字段都相同，
     * [MessageType.FOLLOW_UP] 类型的消息单独处理
     */
    fun isSameDisplay(other: SmartAnswerResult): Boolean {
        val common = isSameContent(other)
        return when (this.msgType) {
            // Here the result equals isSameContent, so a change to feedback or isSpeaking on a
            // follow-up message still reports the same display.
            MessageType.FOLLOW_UP -> common
            else -> common && this.feedback == other.feedback
                    && this.isSpeaking == other.isSpeaking
                    && this.showRegenerate == other.showRegenerate
                    && this.showFailureCard == other.showFailureCard
        }
    }

    /**
     * 回答成功
     */
    fun isAnswerSuccess() = answerStatus == AnswerStatus.ANSWER_SUCCESS

}
