/*
 * Keeps at most one incoming remote-assist invite dialog on screen, tracked by the shared dialog
 * and activityRef fields. showIncomingCall takes the top activity, checks that it can host a
 * dialog and calls show, which closes any dialog tracked elsewhere before building a new one.
 * Reject taps and failed accepts go through RemoteAssistSession and end in dismissDialog. The
 * privacy link routes to a web page with a fixed URL.
 */
package cn.obbenix.nim.sdk.remoteassist

import android.app.Activity
import android.app.Dialog
import android.widget.Toast
import cn.obbenix.nim.R
import cn.obbenix.services.locator.ServiceLocator
import cn.obbenix.ui.dialogs.RemoteAssistDialogs
import com.therouter.router.Navigator
import activity.ActivityStack
import java.lang.ref.WeakReference

object IncomingCallDialogManager {

    private const val PRIVACY_PATH = "/webview/web"
    private const val KEY_URL = "url"
    private const val PRIVACY_URL = "http://legal.example/legal/fwxy/ycpmgxfwxy.html"

    /**
     * Held weakly so the manager does not keep a closed activity alive; show compares it by
     * identity, while dismissIfShownIn compares it by equality.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var dialog: Dialog? = null

    private fun putPrivacyUrl(postcard: Navigator) {
        postcard.withString(KEY_URL, PRIVACY_URL)
    }

    private fun openPrivacyPage(activity: Activity) {
        openPrivacyWebView(activity)
    }

    /**
     * A successful accept leaves the dialog open here; only a false result from acceptInvite shows
     * the toast and closes the dialog.
     */
    private fun onAcceptClicked(invite: InviteInfo, activity: Activity) {
        RemoteAssistLogger.logDebug("incomingDialog.accept roomId=${invite.roomId} calleeRtcUid=${invite.calleeRtcUid} from=${invite.callerAccid}")
        if (!RemoteAssistSession.acceptInvite(invite)) {
            Toast.makeText(activity, R.string.remote_assist_invite_cancelled_by_caller, Toast.LENGTH_SHORT).show()
            dismissDialog()
        }
    }

    private fun onRejectClicked() {
        RemoteAssistSession.rejectInvite()
        dismissDialog()
    }

    /**
     * Because window focus is required, an activity that is alive but covered, or not yet focused,
     * is refused.
     */
    fun canShowIn(activity: Activity): Boolean {
        return !activity.isFinishing && !activity.isDestroyed && activity.hasWindowFocus()
    }

    fun dismissDialog() {
        val oldDialog = dialog
        // The fields are cleared before dismissing, so nothing stale stays tracked even if dismiss
        // throws.
        dialog = null
        activityRef?.clear()
        activityRef = null
        if (oldDialog == null) {
            return
        }
        try {
            val decorView = oldDialog.window?.decorView
            val isAttached = decorView?.isAttachedToWindow == true
            // Skips dismiss for a dialog that is already hidden or detached from its window; any
            // other failure is logged and swallowed.
            if (oldDialog.isShowing && isAttached) {
                oldDialog.dismiss()
            }
        } catch (exception: Exception) {
            RemoteAssistLogger.logError("incomingDialog.dismissFailed", exception)
        }
    }

    fun dismissIfShownIn(activity: Activity) {
        if (activityRef?.get() == activity) {
            dismissDialog()
        }
    }

    private fun openPrivacyWebView(activity: Activity) {
        ServiceLocator.getInstance().navigate(PRIVACY_PATH, activity) {
            val postcard = it
            putPrivacyUrl(postcard)
        }
    }

    fun show(activity: Activity, invite: InviteInfo?): Boolean {
        if (invite == null) {
            return false
        }
        if (activity.isFinishing) {
            return false
        }
        // The same activity with a showing dialog returns true without rebuilding, so that dialog
        // keeps the callbacks bound to its first invite.
        if (activityRef?.get() === activity && dialog?.isShowing == true) {
            return true
        }
        dismissDialog()
        // isDestroyed is first checked here, after the old dialog has been closed.
        if (activity.isFinishing || activity.isDestroyed) {
            return false
        }
        var newDialog: Dialog? = null
        return try {
            newDialog = RemoteAssistDialogs.showIncomingInvite(
                activity,
                CallerNameResolver.buildInvitationText(activity, invite.callerName, invite.callerAccid),
                onPrivacyClick = { openPrivacyPage(activity) },
                onAcceptClick = { onAcceptClicked(invite, activity) },
                onRejectClick = { onRejectClicked() }
            )
            // State is recorded only after creation succeeds, so a throw leaves nothing tracked,
            // since dismissDialog already cleared it.
            activityRef = WeakReference(activity)
            dialog = newDialog
            true
        } catch (exception: Exception) {
            RemoteAssistLogger.logError("incomingDialog.showFailed", exception)
            try {
                newDialog?.dismiss()
            } catch (ignored: Exception) {
            }
            false
        }
    }

    fun showIncomingCall(invite: InviteInfo?): Boolean {
        val activity = ActivityStack.instance.getTopActivity() ?: return false
        if (!canShowIn(activity)) {
            return false
        }
        return show(activity, invite)
    }
}
