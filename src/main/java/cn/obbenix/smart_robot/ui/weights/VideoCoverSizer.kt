/*
 * Clamps the width to at least 1, then sets height = width × 170 / 326, also at least 1; for
 * example, 652 gives 340.
 */
package cn.obbenix.smart_robot.ui.weights

object VideoCoverSizer {
    fun computeSize(availableWidth: Int): MarkdownMediaSize {
        val safeWidth = availableWidth.coerceAtLeast(1)
        val height = (safeWidth * 170L / 326L).toInt().coerceAtLeast(1)
        return MarkdownMediaSize(width = safeWidth, height = height)
    }
}
