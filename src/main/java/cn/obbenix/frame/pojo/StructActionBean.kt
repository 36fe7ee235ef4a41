/*
 * Pairs a ManageAction with a title defaulting to action.title, plus optional jumpUrl and
 * textColor.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StructActionBean (
    val action: ManageAction,
    val title: String = action.title,
    val jumpUrl: String? = null,
    val textColor: String? = null
)
