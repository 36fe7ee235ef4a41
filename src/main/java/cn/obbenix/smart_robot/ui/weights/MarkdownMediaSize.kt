/*
 * Holds a media item's width and height as a pair of integers.
 */
package cn.obbenix.smart_robot.ui.weights

data class MarkdownMediaSize(
    val width: Int,
    val height: Int
)
