package cn.obbenix.nim.ui.remoteassist

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjection
import android.os.Binder
import cn.obbenix.nim.sdk.remoteassist.RemoteAssistEndType
import cn.obbenix.nim.sdk.remoteassist.RemoteAssistLogger
import cn.obbenix.nim.sdk.remoteassist.RemoteAssistSession
import cn.obbenix.nim.sdk.remoteassist.NertcCallbackHandler
import cn.obbenix.nim.sdk.remoteassist.RtcSessionManager
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig

/**
 * Shares the screen of the sharer's side: it joins the session's RTC room and sends the screen
 * that the MediaProjection permission gave, outliving the pages that asked for it.
 */
class RemoteAssistScreenShareService : Service(), NertcCallbackHandler {

    inner class LocalBinder : Binder() {
        fun getService() = this@RemoteAssistScreenShareService
    }

    private var projectionData: Intent? = null
    private var joined = false

    override fun onBind(intent: Intent?) = LocalBinder()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        @Suppress("DEPRECATION")
        val data = intent?.getParcelableExtra<Intent>(KEY_DATA)
        if (data != null) startSharingWithProjection(intent.getStringExtra(KEY_ROOM).orEmpty(), intent.getLongExtra(KEY_UID, 0L), data, intent.getBooleanExtra(KEY_MUTED, false))
        return START_NOT_STICKY
    }

    /** Joins the room of the current session as [rtcUid] and shares once in. */
    fun startSharingWithProjection(roomId: String, rtcUid: Long, data: Intent, micMuted: Boolean) {
        val session = RemoteAssistSession.currentSession()?.takeIf { it.roomId == roomId && it.rtcUid == rtcUid } ?: return
        projectionData = data
        if (!RtcSessionManager.initAndJoin(applicationContext, this, session.rtcJoinInfo(), TAG, micMuted)) {
            RemoteAssistEndType.end(applicationContext, RemoteAssistEndType.EndReason.SERVICE_DESTROYED, true, RemoteAssistEndType.sessionKey(session))
        }
    }

    /** 0 when the screen is being sent. */
    fun startScreenCapture2(config: NERtcScreenConfig, data: Intent, callback: MediaProjection.Callback?): Int {
        val result = NERtcEx.getInstance().startScreenCapture(config, data, callback)
        if (result == 0) isServiceSharing = true
        return result
    }

    fun stopScreenCapture2() {
        NERtcEx.getInstance().stopScreenCapture()
        isServiceSharing = false
    }

    override fun onJoinChannel(result: Int, channelId: Long, elapsed: Long, uid: Long) {
        val session = RemoteAssistSession.currentSession()
        joined = result == 0
        RtcSessionManager.reportJoinState(session, joined)
        val data = projectionData ?: return
        if (joined && startScreenCapture2(NERtcScreenConfig(), data, null) == 0) {
            RemoteAssistSession.markCaptureStarted(session)
            RemoteAssistSession.markSharing()
        } else {
            RemoteAssistEndType.end(applicationContext, RemoteAssistEndType.EndReason.RTC_JOIN_FAILED, true, RemoteAssistEndType.sessionKey(session))
        }
    }

    override fun onUserLeave(uid: Long, reason: Int) {
        if (uid == RemoteAssistSession.currentSession()?.peerRtcUid) RemoteAssistEndType.endFromRemote(applicationContext, RemoteAssistEndType.EndReason.REMOTE_LEFT)
    }

    override fun onDestroy() {
        if (isServiceSharing) stopScreenCapture2()
        if (projectionData != null) RtcSessionManager.leave(joined, TAG)
        RemoteAssistLogger.logDebug("$TAG.onDestroy")
        super.onDestroy()
    }

    companion object {
        private const val TAG = "shareService"
        private const val KEY_DATA = "projectionData"
        private const val KEY_ROOM = "roomId"
        private const val KEY_UID = "rtcUid"
        private const val KEY_MUTED = "micMuted"

        var isServiceSharing = false
            private set

        fun startSharing(context: Context, roomId: String, rtcUid: Long, projectionData: Intent, micMuted: Boolean) {
            context.startService(Intent(context, RemoteAssistScreenShareService::class.java).putExtra(KEY_ROOM, roomId).putExtra(KEY_UID, rtcUid)
                .putExtra(KEY_DATA, projectionData).putExtra(KEY_MUTED, micMuted))
        }

        fun stopSharing(context: Context) {
            context.stopService(Intent(context, RemoteAssistScreenShareService::class.java))
        }
    }
}
