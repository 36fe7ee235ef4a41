package reward.model

/**
 * @fileName reward.model.AgreementRewardVO.kt
 */
data class AgreementRewardVO(
    val jobAgreementDetailDoc: String? = null, // 用工协议Docid
    val rewardStatusDoc: String? = null, // 赏金领取状态
    val rewardTemplateCode: String? = null, // Link模板code
    val rewardTotalAmount: String? = null, // 酬金总金额
    val rewardOrderId: String? = null,
    val simpleWithdrawStatusOnline: String? = null, // 是否支持简易提现
    val auditReason: String? = null, // 提现驳回原因
    val canWithdraw: Boolean? = null, // 是否可提现
    val nodeList: List<AgreementRewardNode>? = null //酬金详情节点
)
