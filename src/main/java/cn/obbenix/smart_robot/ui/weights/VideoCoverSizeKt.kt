package cn.obbenix.smart_robot.ui.weights

import io.noties.markwon.image.AsyncDrawable

/**
 * Adds 1px while the placeholder is showing, so the loaded image's bounds differ and resizeCover
 * does not skip. (Markwon keeps its placeholder private; the loader here sets none, so it shows
 * while no image has loaded.)
 */
fun MarkdownMediaSize.calculateHeight(drawable: AsyncDrawable): Int {
    return height + if (!drawable.hasResult()) 1 else 0
}
