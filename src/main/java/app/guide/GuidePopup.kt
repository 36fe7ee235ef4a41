/*
 * Shows a one-button guide overlay as a transparent Dialog placed relative to an anchor view, and
 * wraps that Dialog so callers can close it or check whether it is showing. The companion's show
 * measures the inflated layout, computes a screen position from the anchor's center, configures
 * the window, shows it, then reports onShown on a later frame. Button clicks and manual dismiss
 * both reach onDismiss through the dialog's listener. show returns null when the activity or
 * anchor cannot host the window.
 */
package app.guide

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import cn.obbenix.base.BaseApp
import cn.obbenix.smart_robot.databinding.SmartRobotUpgradeGuidePopupBinding
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import util.DensityUtils.toPx
import util.setDebouncedClick

/**
 * 引导浮窗（智能机器人升级引导）
 *
 * Window + 透明背景 + 单个"知道了"按钮，点击后关闭。
 */
class GuidePopup private constructor(
    private val dialog: Dialog
) {

    /**
     * The isShowing check makes calls on an already closed popup do nothing.
     */
    fun dismiss() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    val isShowing: Boolean
        get() = dialog.isShowing

    companion object {
        /**
         * 显示引导浮窗
         *
         * @param activity 页面 Activity
         * @param anchorView 锚点 View（用于获取锚点位置）
         * @param onShown 展示完成回调
         * @param onDismiss 消失回调
         * @return GuidePopup 实例，可用于手动 dismiss
         */
        fun show(
            activity: Activity,
            anchorView: View,
            onShown: () -> Unit,
            onDismiss: () -> Unit
        ): GuidePopup? {
            // A finishing or destroyed activity cannot host a new dialog window, so nothing is
            // built.
            if (activity.isFinishing || activity.isDestroyed) return null
            // The anchor's screen location and size are only meaningful once it is attached.
            if (!anchorView.isAttachedToWindow) return null

            // 1. 加载浮层布局
            val binding = SmartRobotUpgradeGuidePopupBinding
                .inflate(LayoutInflater.from(activity))

            // 测量布局
            binding.root.measure(
                View.MeasureSpec.makeMeasureSpec(
                    View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED
                ),
                View.MeasureSpec.makeMeasureSpec(
                    View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED
                )
            )
            // With unspecified constraints these are the layout's natural size, used below as the
            // window's exact width and height.
            val popupW = binding.root.measuredWidth
            val popupH = binding.root.measuredHeight

            // 2. 计算位置：相对锚点中心偏移
            val anchorLoc = IntArray(2)
            anchorView.getLocationOnScreen(anchorLoc)
            val anchorW = anchorView.width
            val anchorH = anchorView.height

            // The anchor's center moved left by toPx(243) and up by toPx(420); e.g. anchor x=100,
            // width 200 gives 200 - toPx(243).
            val popX = anchorLoc[0] + anchorW / 2 - toPx(243, BaseApp.instance).toInt()
            val popY = anchorLoc[1] + anchorH / 2 - toPx(420, BaseApp.instance).toInt()

            // 3. 创建 Dialog 作为 Window
            val dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(binding.root)
            // Back presses and outside touches cannot close it, so only the button or dismiss()
            // does.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setOnDismissListener { onDismiss() }

            val popup = GuidePopup(dialog)

            // ==================== 点击事件（throttleClick） ====================
            binding.btnKnown.setDebouncedClick {
                popup.dismiss()
            }

            // 4. 配置 Window 属性
            dialog.window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                // Lets the window reach past screen bounds, so negative or large offsets are not
                // clamped.
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

                val params = window.attributes
                params.width = popupW
                params.height = popupH
                // START|TOP makes x and y offsets from the top-left, matching getLocationOnScreen
                // coordinates.
                params.gravity = Gravity.START or Gravity.TOP
                params.x = popX
                params.y = popY
                params.dimAmount = 0f
                window.attributes = params
            }

            // 5. 显示 Dialog（GrowingIO 兼容）
            try {
                WindowShowInjector.dialogShow(dialog)
                dialog.show()
            } catch (e: WindowManager.BadTokenException) {
                // No popup is returned and onShown never fires.
                return null
            }

            // 6. 展示完成回调
            binding.root.post {
                // Skips onShown if the dialog closed before the posted block ran.
                if (dialog.isShowing) {
                    onShown()
                }
            }

            return popup
        }
    }
}
