package cn.obbenix.feedback.model.pojo

/**
 * 意见反馈明细
 */
data class FeedBackDetail(
    // 反馈时间
    val adviceDate: String?,
    // 反馈内容
    val adviceContent: String?,
    val complainDealLogRes: ComplainDealLogRes?
) {
    data class ComplainDealLogRes(
        // 处理状态
        val complainStatusMsg: String?,
        // 处理截图
        val dealImgUrl: String?,
        // 处理说明
        val dealMsg: String?,
        // 处理时间
        val dealTime: String?,
    )
}
