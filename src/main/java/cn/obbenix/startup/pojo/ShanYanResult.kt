package cn.obbenix.startup.pojo

/** The one-key login SDK's failure result: innerDesc is itself a JSON text ([InnerDesc]). */
data class ShanYanResult(val innerCode: Int? = null, val innerDesc: String? = null)

/** The reason the SDK's inner step gives, shown to the user. */
data class InnerDesc(val desc: String? = null)
