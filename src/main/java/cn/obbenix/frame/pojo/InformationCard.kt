package cn.obbenix.frame.pojo

/**
 * description：    信息卡
 */
data class InformationCard(
    val title: String? = "",
    val parameters: List<ParameterBean>? = null
)
