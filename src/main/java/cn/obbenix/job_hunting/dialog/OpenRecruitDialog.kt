package cn.obbenix.job_hunting.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/** Asked before hunting is turned on without real-name verification: [onResult] gets true to stay offline, false to try again. */
class OpenRecruitDialog(private val onResult: (Boolean) -> Unit) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setMessage("完成实名认证后才能开启接单")
        .setPositiveButton("暂不开启") { _, _ -> onResult(true) }
        .setNegativeButton("重试") { _, _ -> onResult(false) }
        .create()
}
