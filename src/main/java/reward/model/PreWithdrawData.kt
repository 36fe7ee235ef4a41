package reward.model

/**
 * @fileName reward.model.PreWithdrawData.kt
 */
data class PreWithdrawData(

    val mchNo: String? = null, // 渠道号
    val bizCode: String? = null, //渠道中的业务类型编码
    val mchAppId: String? = null, //app_id原值返回
    val payOrderId: String? = null //支付订单

)
