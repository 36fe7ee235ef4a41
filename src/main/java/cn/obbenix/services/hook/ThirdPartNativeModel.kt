package cn.obbenix.services.hook

/**
 * The native side that a web page or an axzo://service link calls by name, with its parameters.
 */
interface ThirdPartNativeModel {
    fun callNative(name: String, params: Map<String, Any>)
}
