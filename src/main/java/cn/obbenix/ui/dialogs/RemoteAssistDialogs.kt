package cn.obbenix.ui.dialogs

import android.app.Activity
import android.app.Dialog
import androidx.appcompat.app.AlertDialog
import cn.obbenix.nim.R

/** The remote assist dialogs. */
object RemoteAssistDialogs {
    /** An incoming invite: [text] says who asks; accept, reject, or read the service agreement. */
    fun showIncomingInvite(activity: Activity, text: String, onPrivacyClick: () -> Unit, onAcceptClick: () -> Unit, onRejectClick: () -> Unit): Dialog =
        AlertDialog.Builder(activity).setTitle(R.string.remote_assist_incoming_dialog_title).setMessage(text).setCancelable(false)
            .setPositiveButton(R.string.remote_assist_accept) { _, _ -> onAcceptClick() }
            .setNegativeButton(R.string.remote_assist_reject) { _, _ -> onRejectClick() }
            // The agreement opens over the invite, which stays to be answered.
            .setNeutralButton(R.string.remote_assist_agreement_name, null)
            .show().apply { getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener { onPrivacyClick() } }
}
