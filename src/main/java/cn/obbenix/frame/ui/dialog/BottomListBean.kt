/*
 * Describes one bottom list item: a name, an optional text color and a position.
 */
package cn.obbenix.frame.ui.dialog

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BottomListBean(
    val name: String,
    val textColor: String? = null,
    var position: Int = 0
)
