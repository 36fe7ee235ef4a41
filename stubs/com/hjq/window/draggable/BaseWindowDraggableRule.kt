/* Part of the EasyWindow stand-in (see EasyWindow.kt): what a drag rule is given of its window and screen. */
package com.hjq.window.draggable

import android.graphics.Rect
import android.view.MotionEvent
import android.view.ViewGroup
import com.hjq.window.EasyWindow

abstract class BaseWindowDraggableRule {

    private var easyWindow: EasyWindow<*>? = null

    private val visibleFrame = Rect()

    open fun start(easyWindow: EasyWindow<*>) {
        this.easyWindow = easyWindow
        refreshWindowInfo()
    }

    open fun stop() {
        easyWindow = null
    }

    fun getEasyWindow(): EasyWindow<*>? = easyWindow

    fun getRootLayout(): ViewGroup? = easyWindow?.rootLayout

    open fun isTouchMoving() = false

    open fun onScreenOrientationChange() = Unit

    /** A touch on the window; true when the rule takes it (a drag), so no click follows. */
    abstract fun onDragWindow(easyWindow: EasyWindow<*>, rootLayout: ViewGroup, event: MotionEvent): Boolean

    /** Reads the part of the screen that windows may use (below the status bar). */
    fun refreshWindowInfo() {
        getRootLayout()?.getWindowVisibleDisplayFrame(visibleFrame)
    }

    fun getScreenWidth() = getRootLayout()?.resources?.displayMetrics?.widthPixels ?: 0

    fun getScreenHeight() = getRootLayout()?.resources?.displayMetrics?.heightPixels ?: 0

    fun getScreenInvisibleWidth() = visibleFrame.left

    fun getScreenInvisibleHeight() = visibleFrame.top
}
