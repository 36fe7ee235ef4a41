/*
 * Recursive tree node whose children are TreeBeans; only parentNameList is non-null, and it
 * defaults to an empty list.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TreeBean(
    val id: Long? = null,
    val nodeName: String? = null,
    val remark: String? = null,
    val childNodes: List<TreeBean>? = null,
    val parentNameList: List<String> = listOf(),
)
