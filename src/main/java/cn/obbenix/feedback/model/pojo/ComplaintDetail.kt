package cn.obbenix.feedback.model.pojo

import com.squareup.moshi.JsonClass

/**
 * 投诉反馈明细
 */
@JsonClass(generateAdapter = true)
data class ComplaintDetail(
    // 欠薪金额
    val wageArrears: String?,
    val wageArrearsOfNumber: String?,
    // 拖欠时长
    val wageArrearsDuration: String?,
    // 填报机构logo
    val entLogo: String?,
    // 填报机构
    val entName: String?,
    // 项目名称
    val projectName: String?,
    var complainDealLogRes: ComplainDealLogRes?
) {
    /**
     * The nested type needs its own annotation so Moshi also generates its adapter. Every field is
     * nullable, so a missing key decodes as null.
     */
    @JsonClass(generateAdapter = true)
    data class ComplainDealLogRes(
        // 投诉流程状态
        val complainStatus: Int?,
        val complainStatusMsg: String?,
        // 投诉时间
        val createAt: String?,
        val createName: String?,

        // 转办流程状态 转办截图
        val dealImgUrl: String?,
        // 转办流程状态 转办说明
        val dealMsg: String?,
        // 转办流程状态 转办时间
        val dealTime: String?,
        // 转办流程状态 转办人身份
        val dealUserJob: String?,
        // 转办流程状态 转办人姓名
        val dealUserName: String?,
    )
}
