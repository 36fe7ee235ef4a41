package cn.obbenix.map.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/** Asks whether the app may use location services; the answer goes to the set actions. */
class LocationServicesDialog : DialogFragment() {
    private var cancelAction: () -> Unit = {}
    private var confirmAction: () -> Unit = {}

    fun setCancelAction(action: () -> Unit) { cancelAction = action }

    fun setConfirmAction(action: () -> Unit) { confirmAction = action }

    fun showDialog(context: Context, tag: String) = show((context as FragmentActivity).supportFragmentManager, tag)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle("开启定位服务")
            .setMessage("开启后将获取您的位置信息，用于考勤打卡和场内轨迹记录。")
            .setNegativeButton("不开启") { _, _ -> cancelAction() }
            .setPositiveButton("开启") { _, _ -> confirmAction() }
            .create()
    }
}
