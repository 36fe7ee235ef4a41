/*
 * Builds and shows an alert dialog with a text message and one confirm card. Confirm runs the
 * caller's action, then dismisses. Outside touches do not close it, and cancelAction is handed to
 * the dialog as its back-key action.
 */
package cn.obbenix.manager.ui.widget.dialog

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import cn.obbenix.manager.R
import com.zenletor.core.ext.throttleClicks
import com.zenletor.core.ui.base.BaseAlertDialog
import com.zenletor.core.ext.dip

fun Context.showImageTip(
    content: String,
    cancelAction: () -> Unit = {},
    confirmAction: () -> Unit = {},
) {
    val dialog = BaseAlertDialog(this, R.layout.fragment_common_dialog)
    // show() runs before the lookups below, and each !! throws if the layout lacks that id.
    dialog.show()
    dialog.findViewById<TextView>(R.id.tvContent)!!
        .text = content
    dialog.findViewById<CardView>(R.id.cvOk)!!
        .throttleClicks {
            confirmAction.invoke()
            dialog.dismiss()
        }

    dialog.run {
        // 自定义对话框圆角
        setWindowShape("#ffffff", this@showImageTip.dip(4).toFloat())
        // 调整对话框窗口大小
        setWindowSize(this@showImageTip.dip(330), ViewGroup.LayoutParams.WRAP_CONTENT)
        // 设置是否可以点击外部时候关闭
        setCanceledOnTouchOutside(false)
        // 返回键事件
        backAction = cancelAction
    }
}
