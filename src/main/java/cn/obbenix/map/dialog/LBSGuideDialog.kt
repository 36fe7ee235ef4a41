package cn.obbenix.map.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/** Guides the user to the settings that keep location running; taps go to the action, which dismisses. */
class LBSGuideDialog : DialogFragment() {
    private var action: (LBSGuideDialog, Boolean) -> Unit = { _, _ -> }

    fun setAction(action: (LBSGuideDialog, Boolean) -> Unit) { this.action = action }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle("开启定位保护")
            .setMessage("请开启悬浮窗、忽略电池优化和自启动权限，以免场内轨迹记录中断。")
            .setNegativeButton("暂不开启", null)
            .setPositiveButton("去开启", null)
            .create().apply {
                setOnShowListener {
                    getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener { action(this@LBSGuideDialog, false) }
                    getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { action(this@LBSGuideDialog, true) }
                }
            }
    }

    companion object {
        fun show(context: Context) = LBSGuideDialog().also {
            it.show((context as FragmentActivity).supportFragmentManager, "LBSGuideDialog")
        }
    }
}
