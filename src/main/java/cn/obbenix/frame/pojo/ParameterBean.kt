/*
 * Holds one key and value text pair; both default to empty strings.
 */
package cn.obbenix.frame.pojo

data class ParameterBean(
    val key: String? = "",
    val value: String? = ""
)
