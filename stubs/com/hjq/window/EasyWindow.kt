/*
 * Stand-in for EasyWindow (com.hjq.window, served by JitPack only, not by Maven Central): a view
 * shown in its own window over an Activity through the Activity's WindowManager, dragged by its
 * draggable rule and clicked like any view. Only the members the app calls.
 */
package com.hjq.window

import android.app.Activity
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.hjq.window.draggable.BaseWindowDraggableRule

class EasyWindow<X> private constructor(private val activity: Activity) {

    fun interface OnClickListener<V : View> {
        fun onClick(easyWindow: EasyWindow<*>, view: V)
    }

    val windowParams = WindowManager.LayoutParams().apply {
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        format = PixelFormat.TRANSLUCENT
        flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
    }

    private var rule: BaseWindowDraggableRule? = null

    var windowTag: String? = null
        private set

    var isShowing = false
        private set

    /** The window's root: the rule sees each touch first and takes it over once it drags. */
    val rootLayout: FrameLayout = object : FrameLayout(activity) {
        override fun onInterceptTouchEvent(ev: MotionEvent) = rule?.onDragWindow(this@EasyWindow, this, ev) == true
        override fun onTouchEvent(ev: MotionEvent) = rule?.onDragWindow(this@EasyWindow, this, ev) == true || super.onTouchEvent(ev)
        override fun onConfigurationChanged(newConfig: Configuration?) {
            super.onConfigurationChanged(newConfig)
            rule?.onScreenOrientationChange()
        }
    }

    fun setContentView(layoutId: Int) = apply { LayoutInflater.from(activity).inflate(layoutId, rootLayout, true) }

    fun setWindowTag(tag: String) = apply { windowTag = tag }

    fun setWindowDraggableRule(rule: BaseWindowDraggableRule) = apply { this.rule = rule }

    fun setWindowLocation(gravity: Int, xOffset: Int, yOffset: Int) = apply {
        windowParams.gravity = gravity
        windowParams.x = xOffset
        windowParams.y = yOffset
    }

    fun setOnClickListener(listener: OnClickListener<View>) = apply { rootLayout.setOnClickListener { listener.onClick(this, it) } }

    fun <V : View> findViewById(id: Int): V? = rootLayout.findViewById(id)

    fun show() {
        if (isShowing) return
        activity.windowManager.addView(rootLayout, windowParams)
        isShowing = true
        rule?.start(this)
    }

    fun update() {
        if (isShowing) activity.windowManager.updateViewLayout(rootLayout, windowParams)
    }

    fun cancel() {
        if (!isShowing) return
        activity.windowManager.removeViewImmediate(rootLayout)
        isShowing = false
    }

    /** Closes the window and lets its rule go; the window is not shown again. */
    fun recycle() {
        cancel()
        rule?.stop()
        rule = null
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity): EasyWindow<*> = EasyWindow<Any>(activity)
    }
}
