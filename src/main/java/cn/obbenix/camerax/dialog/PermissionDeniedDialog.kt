package cn.obbenix.camerax.dialog

import android.app.Activity
import cn.obbenix.ui.dialogs.showCommDialog
import permission.PermissionHelper

/** Says which permissions were refused and offers the app's settings page to grant them. */
object PermissionDeniedDialog {
    fun show(activity: Activity, message: String, permissions: List<String>) = activity.showCommDialog {
        title("权限申请")
        content(message)
        negativeButton()
        positiveButton("去设置") { PermissionHelper.openSettings(activity, permissions) }
    }
}
