package cn.obbenix.feedback.model.pojo

/**
 * 投诉反馈列表项：type 1 欠薪投诉，2 意见反馈
 */
data class ComplaintInfo(
    val id: String?,
    val type: Int?,
    // 提交时间
    val submitTime: String?,
    // 处理状态
    val complainMsg: String?,
    // 内容
    val contentMsg: String?,
    // 最新回复
    val lastReplyMsg: String?,
)
