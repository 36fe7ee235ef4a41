/*
 * Pairs a display title with the JumpPage that it opens.
 */
package cn.obbenix.frame.pojo

data class StructBottomItem(
    val title: String,
    val jumpPage: JumpPage,
)
