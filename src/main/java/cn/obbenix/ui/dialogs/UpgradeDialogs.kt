package cn.obbenix.ui.dialogs

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import json.GsonHolder

/**
 * The app-upgrade prompt for the version the back-end offers (its JSON: name, description, url,
 * isForce). A forced upgrade (isForce 2) can't be put off.
 */
object UpgradeDialogs {

    fun show(activity: FragmentActivity, apkInfo: String, actionSure: () -> Unit, actionCancel: () -> Unit): DialogFragment =
        UpgradeDialog().apply {
            this.apkInfo = apkInfo
            this.actionSure = actionSure
            this.actionCancel = actionCancel
            show(activity.supportFragmentManager, "UpgradeDialog")
        }

    class UpgradeDialog : DialogFragment() {
        var apkInfo: String = "{}"
        var actionSure: () -> Unit = {}
        var actionCancel: () -> Unit = {}

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val info = GsonHolder.getInstance().adapter(Map::class.java).lenient().fromJson(apkInfo).orEmpty()
            val force = (info["isForce"] as? Number)?.toInt() == 2
            isCancelable = !force
            return CommDialog(requireContext()).apply {
                title("发现新版本 ${info["name"] ?: ""}")
                content(info["description"]?.toString().orEmpty())
                if (force) negativeButton(null) else negativeButton("以后再说") { actionCancel() }
                positiveButton("立即更新") {
                    actionSure()
                    info["url"]?.toString()?.takeIf { it.isNotEmpty() }?.let {
                        runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
                    }
                }
            }
        }
    }
}
