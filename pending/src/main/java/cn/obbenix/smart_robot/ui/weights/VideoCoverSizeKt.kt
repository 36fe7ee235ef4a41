package cn.obbenix.smart_robot.ui.weights

import vo.SmartAction

/**
 * Adds 1px while the placeholder is showing, so the loaded image's bounds differ and resizeCover
 * does not skip.
 */
fun MarkdownMediaSize.calculateHeight(drawable: SmartAction): Int {
    return height + if (drawable.currentDrawable == drawable.placeholder) 1 else 0
}
