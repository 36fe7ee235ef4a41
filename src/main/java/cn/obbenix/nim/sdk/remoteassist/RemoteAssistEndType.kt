package cn.obbenix.nim.sdk.remoteassist

import android.content.Context
import android.widget.Toast
import cn.obbenix.nim.R
import cn.obbenix.nim.ui.remoteassist.RemoteAssistScreenShareService
import cn.obbenix.nim.ui.remoteassist.RemoteAssistSessionActivity
import java.util.concurrent.CopyOnWriteArrayList

/** Ends a remote assist, told why and by which side, once per session. */
object RemoteAssistEndType {

    enum class EndReason(val type: Int) {
        LOCAL_HANGUP(1), REMOTE_CLOSED(2), REMOTE_LEFT(3), PERMISSION_DENIED(4), CALLER_UI_DISMISSED(5),
        ACCOUNT_SWITCH(6), RTC_JOIN_FAILED(7), RTC_DISCONNECTED(8), SERVICE_DESTROYED(9)
    }

    /** Which session an end is for, so an end for an older request does not end a newer one. */
    data class DispatchInfo(val requestId: String, val channelId: String?, val roomId: String, val rtcUid: Long, val outgoing: Boolean)

    private val pages = CopyOnWriteArrayList<RemoteAssistSessionActivity>()
    private var ending = false

    fun sessionKey(session: AssistSession?) = session?.let { DispatchInfo(it.requestId, it.channelId, it.roomId, it.rtcUid, it.outgoing) }

    fun register(page: RemoteAssistSessionActivity) = pages.addIfAbsent(page)

    fun unregister(page: RemoteAssistSessionActivity) = pages.remove(page)

    fun isEnding() = ending

    /** This side ends; [called]: the other side is told. */
    fun end(context: Context, reason: EndReason, called: Boolean, sessionInfo: DispatchInfo?) = finish(context, reason, called, false, sessionInfo)

    /** The other side ended (closed, left, or refused the screen). */
    fun endFromRemote(context: Context, reason: EndReason, sessionInfo: DispatchInfo? = null) = finish(context, reason, false, true, sessionInfo)

    private fun finish(context: Context, reason: EndReason, notifyRemote: Boolean, remoteEnd: Boolean, info: DispatchInfo?) {
        val session = RemoteAssistSession.session ?: return
        if (ending || (info != null && info.requestId != session.requestId)) return
        ending = true
        try {
            if (notifyRemote) RemoteAssistSession.hangUp(session, if (reason == EndReason.PERMISSION_DENIED) "screen_permission_denied" else "hangup")
            val handled = pages.map { it.handleSessionEnd(reason, remoteEnd) }.any { it }
            if (remoteEnd && !handled && reason in setOf(EndReason.REMOTE_CLOSED, EndReason.REMOTE_LEFT, EndReason.PERMISSION_DENIED)) {
                Toast.makeText(context, if (reason == EndReason.PERMISSION_DENIED) R.string.remote_assist_screen_permission_denied_by_peer else R.string.remote_assist_peer_hung_up, Toast.LENGTH_SHORT).show()
            }
            RemoteAssistScreenShareService.stopSharing(context)
            RemoteAssistSession.finishSession(session, reason.type, context.getString(R.string.remote_assist_call_finished))
        } finally {
            ending = false
        }
    }
}

/** Whether the user let the app record audio. */
object AudioPermissionChecker {
    fun hasPermission(context: Context) = app.support.PermissionHelper.hasPermission(context, android.Manifest.permission.RECORD_AUDIO)
}
