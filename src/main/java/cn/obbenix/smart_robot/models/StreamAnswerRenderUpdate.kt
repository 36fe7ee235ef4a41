package cn.obbenix.smart_robot.models

/**
 * 字符级别的流式渲染事件。
 *
 * @property messageId 目标回答消息 id
 * @property appendedMarkdown 本次被下发的字符片段
 * @property fullMarkdown 当前最新的全文内容
 * @property lineDurationMs 本行用于字符切片下发的持续时间
 */
data class StreamAnswerRenderUpdate(
    val messageId: String,
    val appendedMarkdown: String,
    val fullMarkdown: String,
    val lineDurationMs: Long,
)
