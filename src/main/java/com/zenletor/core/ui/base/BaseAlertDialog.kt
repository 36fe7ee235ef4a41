/*
 * Wraps a platform AlertDialog that shows a given layout resource and runs a back-key callback. It
 * also offers chainable setters for the window's background, corner radius and size.
 */
package com.zenletor.core.ui.base

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import com.zenletor.core.ext.backgroundInt

/**
 * 系统弹出框
 */
class BaseAlertDialog(context: Context, val layout: Int) : AlertDialog(context) {

    /**
     * This is a no-op by default. It runs before the normal back-key handling, not instead of it.
     */
    var backAction: () -> Unit = {} //返回方法


    /**
     * 创建
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layout)
    }

    /**
     * 返回键按下监听
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            // The dialog's usual back behaviour still happens after backAction runs, and super's
            // result is returned.
            KeyEvent.KEYCODE_BACK -> {
                backAction.invoke()
                super.onKeyDown(keyCode, event)
            }
            else ->
                super.onKeyDown(keyCode, event)
        }
    }

    /**
     * 设置弹出框形状
     * @param color 弹出框背景颜色，null无背景
     * @param  radius 圆角矩形大小
     */
    fun setWindowShape(color: String? = null, radius: Float? = null): BaseAlertDialog {
        // The dialog's window must already exist, because it is accessed with !!. Color.parseColor
        // throws on a string it cannot parse. A null radius becomes 0f, and a null color removes
        // the decor background entirely.
        val attributes = window!!.attributes
        if (color != null) {
            window!!.decorView.backgroundInt(Color.parseColor(color), radius = floatArrayOf(radius ?: 0f))
        } else {
            window!!.decorView.background = null
        }
        window!!.attributes = attributes
        return this
    }

    /**
     * 设置弹出框大小
     * @param width 弹出框宽度
     * @param  height 弹出框高度
     */
    fun setWindowSize(width: Int, height: Int): BaseAlertDialog {
        // Values are pixels or LayoutParams constants. Reassigning the attributes is what makes
        // the window apply them.
        val attributes = window!!.attributes
        attributes.width = width
        attributes.height = height
        window!!.attributes = attributes
        return this
    }


}
