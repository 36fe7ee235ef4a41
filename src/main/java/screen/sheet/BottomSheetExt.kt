/*
 * Extensions that set up a BottomSheetBehavior in one of three modes and return it for chaining: a
 * fit-to-content sheet that skips the collapsed state and opens expanded, a free-height sheet
 * shaped by peek height, half-expanded ratio and top offset, and a fit-to-content sheet that keeps
 * the collapsed state. A null argument leaves that property unchanged.
 */
package screen.sheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * 设置底部弹窗高度
 */
fun <T : View> BottomSheetBehavior<T>.expandSheet(height: Int? = null, forceExpandedState: Boolean = true): BottomSheetBehavior<T> {
    skipCollapsed = true
    isFitToContents = true
    if (forceExpandedState) {
        state = BottomSheetBehavior.STATE_EXPANDED
    }
    if (height != null) {
        maxHeight = height
    }
    return this
}

/**
 * 通用弹窗
 */
fun <T : View> BottomSheetBehavior<T>.configureSheet(
    state: Int? = null,
    firstHeight: Int? = null,
    halfExpandedRatio: Float? = null,
    expandedOffsetFromTop: Int? = null
): BottomSheetBehavior<T> {
    skipCollapsed = false
    // With fit-to-contents off the sheet has a half-expanded state, which is what lets
    // halfExpandedRatio and expandedOffset take effect below.
    this.isFitToContents = false
    if (state != null) {
        this.state = state
    }
    if (firstHeight != null) {
        peekHeight = firstHeight
    }
    if (halfExpandedRatio != null) {
        this.halfExpandedRatio = halfExpandedRatio
    }
    if (expandedOffsetFromTop != null) {
        this.expandedOffset = expandedOffsetFromTop
    }
    return this
}

/**
 * 内容自适应弹窗，需要自定义高度用 configureSheet
 */
fun <T : View> BottomSheetBehavior<T>.configureFittedSheet(
    state: Int? = null,
    firstHeight: Int? = null,
    secondHeight: Int? = null
): BottomSheetBehavior<T> {
    skipCollapsed = false
    // Content height drives the sheet here, so only peek height and maxHeight shape it.
    isFitToContents = true
    if (state != null) {
        this.state = state
    }
    if (firstHeight != null) {
        peekHeight = firstHeight
    }
    if (secondHeight != null) {
        maxHeight = secondHeight
    }
    return this
}
