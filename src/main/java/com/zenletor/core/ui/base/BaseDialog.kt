/*
 * Provides a Dialog base that re-applies window setup after every setContentView overload. The
 * setup sets gravity and animation from overridable getters, gives the window a transparent
 * background and a full-width, wrap-content size, and pins the font scale.
 */
package com.zenletor.core.ui.base

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.zenletor.core.R

/**
 * 弹出框基类
 */
open class BaseDialog @JvmOverloads constructor(context: Context, theme: Int = R.style.BaseDialogStyle) :
    Dialog(context, theme) {

    /**
     * All three overloads call initWindow after super, so the window is configured once content
     * exists.
     */
    override fun setContentView(view: View) {
        super.setContentView(view)
        initWindow()
    }
    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        initWindow()
    }
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        initWindow()
    }

    /**
     * 弹出框位置和大小初始化
     */
    protected open fun initWindow() {
        //设置弹出框位置
        window?.setGravity(getGravity())
        //设置动画
        window?.setWindowAnimations(getInOutAnim())
        //设置弹窗背景(去掉弹窗和外border)
        window?.setBackgroundDrawable(ColorDrawable(0))
        //设置弹窗大小(铺满宽度)
        val attrs = window?.attributes
        // Width fills the screen and height follows the content, so any side margins have to come
        // from the layout itself.
        attrs?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attrs?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        //固定字体缩放比例，不随系统字体大小变化
        val cfg = context.resources.configuration
        // Forcing fontScale to 1 makes scaledDensity equal to density. For example, with density
        // 3.0, 14sp becomes 42px whatever the system font setting. This is written to the
        // resources of the dialog's context.
        cfg.fontScale = 1.0f
        val dm = DisplayMetrics()
        window?.windowManager?.defaultDisplay?.getMetrics(dm)
        dm.scaledDensity = cfg.fontScale * dm.density
        context.resources.updateConfiguration(cfg, dm)
        // The attributes changed above take effect only when they are assigned back to the window.
        window?.attributes =attrs
    }

    /**
     * 弹出框位置
     */
    open fun getGravity(): Int = Gravity.CENTER

    /**
     * 弹出框动画
     */
    open fun getInOutAnim(): Int = 0
}
