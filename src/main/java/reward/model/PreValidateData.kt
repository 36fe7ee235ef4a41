package reward.model

/**
 * @fileName reward.model.PreValidateData.kt
 */
data class PreValidateData(

    val isQuick: Boolean? = null // 是否加急

)
