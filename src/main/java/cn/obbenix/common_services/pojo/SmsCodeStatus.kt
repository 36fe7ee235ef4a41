package cn.obbenix.common_services.pojo

data class SmsCodeStatus(
    val status: Int? = null,
    val configExt: Map<String, Any>? = null
) {

    fun isEnableCaptcha(defValue: Boolean = true): Boolean {
        val key = "enableCaptcha"
        return if (configExt?.get(key) == false) {
            false
        } else defValue
    }
}
