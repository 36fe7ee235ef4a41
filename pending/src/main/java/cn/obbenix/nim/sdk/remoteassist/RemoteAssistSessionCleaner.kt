package cn.obbenix.nim.sdk.remoteassist

import android.content.Context
import android.widget.Toast
import cn.obbenix.nim.R
import cn.obbenix.nim.sdk.remoteassist.RemoteAssistSessionManager.RemoteAssistSession
import cn.obbenix.nim.ui.remoteassist.RemoteAssistScreenShareService
import cn.obbenix.nim.ui.remoteassist.RemoteAssistSessionActivity
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder

internal object RemoteAssistSessionCleaner {
    /**
     * Clears the delegate's state and both the current and pending sessions in
     * RemoteAssistSessionManager, and drops any incoming-call dialog and notification. The status
     * is logged only when non-null.
     */
    fun clearSession(store: RemoteAssistDelegate, status: String?) {
        store.clearState()
        store.session = null
        store.pendingInvite = null
        IncomingCallDialogManager.dismissDialog()
        RemoteAssistSessionManager.setCurrentSession(null)
        RemoteAssistSessionManager.setPendingSession(null)
        IncomingCallNotifier.cancelNotification(store.appContext)
        status?.let { store.logInfo(it) }
    }

    /**
     * This does nothing unless a session exists, notifyRemote is true and the session has a
     * non-blank channelId. Exactly one signalling call is made: cancelling the invite or closing
     * the channel.
     */
    fun hangUpSession(store: RemoteAssistDelegate, session: RemoteAssistSession?, notifyRemote: Boolean, reason: RemoteAssistEndType.EndReason?) {
        if (session == null) return
        if (!notifyRemote) return
        val channelId = session.channelId ?: return
        if (channelId.isBlank()) return
        val reasonCode = toReasonCode(reason)
        // An outgoing session that still has a callerAccid and a requestId is treated as an
        // unanswered invite and cancelled. The return keeps close from also running.
        if (session.isOutgoing && session.callerAccid.isNotBlank() && session.requestId.isNotBlank()) {
            store.signallingService.cancelInvite(
                InviteParamBuilder(channelId, session.callerAccid, session.requestId)
                    .customInfo(reasonCode)
                    .offlineEnabled(true),
            )
            store.logWarning("取消未接通邀请")
            return
        }
        store.signallingService.close(channelId, true, reasonCode)
        store.logWarning("主动结束协助 channelId=$channelId")
    }

    fun onSessionFinished(
        context: Context,
        sessionActivity: RemoteAssistSessionActivity?,
        reason: RemoteAssistEndType.EndReason?,
        remoteEnd: Boolean,
    ) {
        // A null activity counts as not handled, so the toast then depends only on remoteEnd and
        // the reason.
        val handledByActivity = sessionActivity?.handleSessionEnd(reason, remoteEnd) ?: false
        if (remoteEnd && shouldToastRemoteEnd(reason) && !handledByActivity) {
            Toast.makeText(context, toReasonTextRes(reason), Toast.LENGTH_SHORT).show()
        }
        IncomingCallDialogManager.dismissDialog()
        RemoteAssistCallManager.reset()
        RemoteAssistSessionManager.setPendingSession(null)
        RemoteAssistScreenShareService.stop(context)
    }

    /**
     * Only PERMISSION_DENIED gets its own code. Null and every other reason send "hangup".
     */
    fun toReasonCode(reason: RemoteAssistEndType.EndReason?): String {
        return when (reason) {
            RemoteAssistEndType.EndReason.PERMISSION_DENIED -> "screen_permission_denied"
            else -> "hangup"
        }
    }

    fun shouldToastRemoteEnd(reason: RemoteAssistEndType.EndReason?): Boolean {
        return reason == RemoteAssistEndType.EndReason.REMOTE_CLOSED ||
            reason == RemoteAssistEndType.EndReason.REMOTE_LEFT ||
            reason == RemoteAssistEndType.EndReason.PERMISSION_DENIED
    }

    fun toReasonTextRes(reason: RemoteAssistEndType.EndReason?): Int {
        return when (reason) {
            RemoteAssistEndType.EndReason.PERMISSION_DENIED -> R.string.remote_assist_screen_permission_denied_by_peer
            else -> R.string.remote_assist_peer_hung_up
        }
    }
}
