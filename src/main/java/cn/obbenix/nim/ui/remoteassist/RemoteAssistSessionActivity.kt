package cn.obbenix.nim.ui.remoteassist

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.app.PictureInPictureParams
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.util.DisplayMetrics
import android.util.Rational
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import cn.obbenix.base.BaseApp
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.nim.R
import cn.obbenix.nim.databinding.NimActivityRemoteAssistSessionBinding
import cn.obbenix.nim.sdk.remoteassist.AssistSession
import cn.obbenix.nim.sdk.remoteassist.AudioPermissionChecker
import cn.obbenix.nim.sdk.remoteassist.NertcCallbackHandler
import cn.obbenix.nim.sdk.remoteassist.NetworkQualityMonitor
import cn.obbenix.nim.sdk.remoteassist.RemoteAssistEndType
import cn.obbenix.nim.sdk.remoteassist.RemoteAssistLogger
import cn.obbenix.nim.sdk.remoteassist.RemoteAssistSession
import cn.obbenix.nim.sdk.remoteassist.RemoteAssistRtcJoinInfo
import cn.obbenix.nim.sdk.remoteassist.RtcSessionManager
import activity.ActivityStack
import app.support.PermissionHelper
import media.AudioSettings
import ext.dp2px
import utils.loadImage
import com.zenletor.core.ext.throttleClicks
import com.gyf.immersionbar.ImmersionBar
import com.netease.lava.api.IVideoRender
import com.netease.lava.nertc.sdk.NERtcEx
import com.netease.lava.nertc.sdk.NERtcUserJoinExtraInfo
import com.netease.lava.nertc.sdk.NERtcUserLeaveExtraInfo
import com.netease.lava.nertc.sdk.video.NERtcEncodeConfig
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType
import com.netease.lava.nertc.sdk.video.NERtcVideoView
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig

/**
 * Screen for one remote-assist request. The outgoing side waits for and watches the peer's shared
 * screen, and may shrink to picture-in-picture. The sharer side only obtains capture permission
 * and hands sharing to RemoteAssistScreenShareService. All state is keyed by requestId so that
 * callbacks from a previous request are ignored.
 */
class RemoteAssistSessionActivity : BaseDbActivity<NimActivityRemoteAssistSessionBinding>(),
    RemoteAssistSession.SessionListener, NertcCallbackHandler {

    override fun getLayout(): Int = R.layout.nim_activity_remote_assist_session

    /**
     * Seeded from the global session state; bindSessionFromIntent also prefers that state over
     * intent extras.
     */
    private var session: AssistSession? = RemoteAssistSession.currentState().session
    private var sessionKey: RemoteAssistEndType.DispatchInfo? = null
    private var listenerRegistered: Boolean = false
    private val viewState: ViewStateHolder = ViewStateHolder()
    private var pendingRequestId: String? = null
    private var joiningRtc: Boolean = false
    private var rtcEntered: Boolean = false
    private var joiningRequestId: String? = null
    private var autoStartRequested: Boolean = false
    private var sharingScreen: Boolean = false
    private var errorShown: Boolean = false
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private var controlsVisible: Boolean = true

    private var screenShareService: RemoteAssistScreenShareService? = null
    private var serviceConnection: ScreenShareServiceConnection? = null
    private var serviceBound: Boolean = false
    private var screenKeepAwake: Boolean = false
    private var topInset: Int = 0
    private var inPictureInPicture: Boolean = false
    private var pipListenerRegistered: Boolean = false
    private var pipEntered: Boolean = false
    private var micMuted: Boolean = false
    private var micDefaultOff: Boolean = false

    private val refreshUiRunnable = Runnable { updateSessionUi() }
    private val hideControlsRunnable = Runnable { setControlsVisible(false) }
    private val delayedStopRunnable = Runnable { endSessionForUiDismiss("delayedStopCheck") }
    private val restoreUiRunnable = Runnable { restoreMainUi() }

    /**
     * Launcher for the system screen-capture consent dialog. A denial, or a result without data,
     * ends the session with PERMISSION_DENIED.
     */
    private val screenCaptureLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val currentSession = RemoteAssistSession.currentState().session ?: return@registerForActivityResult
        // Ignore results that belong to a session other than the one this page is showing
        if (currentSession.requestId != sessionKey?.requestId ||
            (isSharerSession() && !currentSession.isIncomingShare())
        ) {
            return@registerForActivityResult
        }

        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            // A sharer answering an incoming share passes the projection to the service. Any other
            // accepted result captures through the bound service here.
            if (isSharerSession() && session?.isIncomingShare() == true) {
                startIncomingScreenShare(result.data!!)
                return@registerForActivityResult
            }
            startScreenCapture(result.data!!)
        } else {
            Toast.makeText(
                this,
                R.string.screen_capture_request_denied,
                Toast.LENGTH_SHORT
            ).show()
            notifyPermissionDenied()
        }
    }

    /**
     * Ticks the call timer once per second. It reschedules itself only while an outgoing session
     * is viewing the remote screen outside picture-in-picture, so a stale post stops after one
     * run.
     */
    private val timerRunnable: Runnable = object : Runnable {
        override fun run() {
            binding?.tvTimer?.text = formatElapsedTime()

            if (!isDestroyed && !inPictureInPicture && isViewing() && session?.isOutgoing() == true) {
                mainHandler.postDelayed(this, 1_000L)
            }
        }
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        bindSessionFromIntent(intent, false)
        val currentSession = session
        // A session without a roomId cannot join RTC, so the page finishes at once.
        if (currentSession != null && !currentSession.roomId.isNullOrBlank()) {
            RemoteAssistLogger.logDebug(
                "session.onBindView outgoing=${session?.isOutgoing()} active=${session?.isActive()} " +
                        "canJoinRtc=${session?.canJoinRtc()} roomId=${session?.roomId} " +
                        "rtcUid=${session?.rtcUid} peerRtcUid=${session?.peerRtcUid}"
            )

            setScreenKeepAwake(true, "onBindView")

            // Back first tries picture-in-picture. If that is refused, the callback disables
            // itself and re-dispatches, so the default back handling runs instead of re-entering
            // this callback.
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!tryEnterPip("backPressed")) {
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                    }
                }
            })

            sessionKey = RemoteAssistEndType.sessionKey(this.session)
            RemoteAssistEndType.register(this)

            binding?.let { vb ->
                vb.btnPip.throttleClicks { onPipButtonClick(it) }
                vb.ivMicIcon.throttleClicks { onMicButtonClick(it) }
                vb.btnHangup.throttleClicks { onHangupClick(it) }
                vb.btnCallingHangup.throttleClicks { onCallingHangupClick(it) }
                vb.layoutSessionRoot.throttleClicks { onLayoutClick(it) }
            }

            setupWindowInsets()
            bindPeerInfo()
            updateSessionUi()

            // The service is already sharing for this sharer, so it is not restarted and RTC is
            // not joined again. The page only reflects the sharing state.
            if (isSharerSession() && RemoteAssistScreenShareService.isServiceSharing) {
                sharingScreen = true
                updateSessionUi()
                return
            }

            // Starting the service comes before joining. tryAutoStartScreenCapture needs both the
            // bound service and a successful join, and runs from whichever callback arrives last.
            startScreenShareService()
            maybeEnterRtc()
            return
        }
        RemoteAssistLogger.logWarning("session.onBindView invalidSession")
        finish()
    }

    private fun onPipButtonClick(view: View) {
        refreshControls()
        if (!tryEnterPip("button")) {
            Toast.makeText(this, R.string.remote_assist_pip_unavailable, Toast.LENGTH_SHORT).show()
        }
    }

    private fun onMicButtonClick(view: View) {
        toggleMic()
    }

    private fun onHangupClick(view: View) {
        refreshControls()
        closeSessionAndFinish()
    }

    private fun onCallingHangupClick(view: View) {
        closeSessionAndFinish()
    }

    private fun onLayoutClick(view: View) {
        toggleControls()
    }

    /**
     * Only an outgoing session that is viewing, outside picture-in-picture, can toggle controls.
     * Showing them also restarts the 4 s auto-hide.
     */
    private fun toggleControls() {
        val s = session ?: return
        if (!isOutgoing(s) || !isViewing() || inPictureInPicture) return
        if (controlsVisible) {
            setControlsVisible(false)
            mainHandler.removeCallbacks(hideControlsRunnable)
        } else {
            refreshControls()
        }
    }

    companion object {
        /**
         * The extra keys written here are the ones read back by sessionFromIntent, getDisplayName
         * and getAvatarUrl.
         */
        fun createIntent(
            context: Context,
            session: AssistSession,
            userName: String? = null,
            avatarUrl: String? = null
        ): Intent {
            val intent = Intent(context, RemoteAssistSessionActivity::class.java)
            intent.putExtra("peerAccid", session.peerAccid)
            intent.putExtra("roomId", session.roomId)
            intent.putExtra("rtcUid", session.rtcUid)
            intent.putExtra("outgoing", session.isOutgoing())
            intent.putExtra("requestId", session.requestId)
            intent.putExtra("channelId", session.channelId)
            intent.putExtra("channelName", session.channelName)
            intent.putExtra("rtcToken", session.rtcToken)
            intent.putExtra("peerRtcUid", session.peerRtcUid)
            intent.putExtra("userName", userName)
            intent.putExtra("avatarUrl", avatarUrl)
            return intent
        }
    }

    override fun onJoinChannel(result: Int, channelId: Long, elapsed: Long, uid: Long) {
        runOnUiThread {
            RemoteAssistLogger.logDebug(
                "session.onJoinChannel result=$result channelId=$channelId " +
                        "outgoing=${session?.isOutgoing()} roomId=${session?.roomId} " +
                        "rtcUid=${session?.rtcUid}"
            )
            // Result 0 is success. joiningRtc becomes true only here, and subscribeRemoteScreen,
            // tryAutoStartScreenCapture and leaveRtcChannel depend on it.
            if (result == 0) {
                joiningRtc = true
                joiningRequestId = null
                RtcSessionManager.reportJoinState(session, true)
                NetworkQualityMonitor.start(applicationContext, RemoteAssistSession.currentState().session)
                subscribeRemoteScreen()
                tryAutoStartScreenCapture()
                updateSessionUi()
            } else {
                rtcEntered = false
                joiningRequestId = null
                RemoteAssistSession.reportJoinFailure(session, result)
                RtcSessionManager.reportJoinState(session, false)
                Toast.makeText(
                    this,
                    getString(
                        R.string.remote_assist_status_rtc_join_failed,
                        result
                    ),
                    Toast.LENGTH_SHORT
                ).show()
                RemoteAssistEndType.end(
                    applicationContext,
                    RemoteAssistEndType.EndReason.RTC_JOIN_FAILED,
                    true,
                    sessionKey
                )
            }
        }
    }

    /**
     * Runs on the RTC callback thread, not posted to the UI thread. It only resets flags and
     * releases the engine after leaving.
     */
    override fun onLeaveChannel(result: Int) {
        RemoteAssistLogger.logDebug(
            "session.onLeaveChannel result=$result roomId=${session?.roomId} rtcUid=${session?.rtcUid}"
        )
        joiningRtc = false
        rtcEntered = false
        joiningRequestId = null
        RtcSessionManager.reportJoinState(session, false)
        RtcSessionManager.release("session.rtc.releaseAfterLeave")
    }

    @Deprecated("NERtcCallbackEx legacy callback")
    override fun onUserJoined(userId: Long) {
        runOnUiThread { subscribeRemoteScreen(userId) }
    }

    override fun onUserLeave(uid: Long, reason: Int, leaveExtraInfo: NERtcUserLeaveExtraInfo?) {
    }

    @Deprecated("NERtcCallbackEx legacy callback")
    override fun onUserLeave(userId: Long, reason: Int) {
        runOnUiThread { handleUserLeave(userId, reason) }
    }

    /**
     * The peer leaving ends the session as a remote end. Any other user only unbinds the remote
     * view, and only if the view's tag shows it is bound to that user.
     */
    private fun handleUserLeave(userId: Long, reason: Int) {
        val currentSession = session
        if (currentSession?.peerRtcUid == userId) {
            RemoteAssistLogger.logDebug(
                "session.onUserLeave peerLeft userId=$userId reason=$reason roomId=${currentSession.roomId}"
            )
            RemoteAssistEndType.endFromRemote(
                applicationContext,
                RemoteAssistEndType.EndReason.REMOTE_LEFT,
                sessionKey
            )
            return
        }

        val expectedTag = "screen#$userId"
        if (expectedTag == binding?.videoRemoteScreen?.tag) {
            binding?.videoRemoteScreen?.tag = null
            binding?.videoRemoteScreen?.visibility = View.INVISIBLE
            bindRemoteScreen(null, userId)
        }
    }

    override fun onUserSubStreamVideoStart(userId: Long, maxProfile: Int) {
        runOnUiThread { handleSubStreamVideoStart(userId) }
    }

    /**
     * Only the outgoing side displays the peer's sub-stream, and only for the expected peer uid.
     */
    private fun handleSubStreamVideoStart(userId: Long) {
        if (!isOutgoing()) {
            return
        }

        val currentSession = session
        if (currentSession?.peerRtcUid != userId) {
            return
        }

        RemoteAssistLogger.logDebug(
            "session.onUserSubStreamVideoStart userId=$userId roomId=${session?.roomId} " +
                    "selfRtcUid=${session?.rtcUid}"
        )

        bindRemoteScreen(binding?.videoRemoteScreen, userId)
        NERtcEx.getInstance().subscribeRemoteSubStreamVideo(userId, true)
    }

    override fun onUserSubStreamVideoStop(userId: Long) {
        runOnUiThread { handleSubStreamVideoStop(userId) }
    }

    private fun handleSubStreamVideoStop(userId: Long) {
        if (!isOutgoing()) {
            return
        }

        val currentSession = session
        if (currentSession?.peerRtcUid != userId) {
            return
        }

        // Dropping the view state for this request sends the UI back to waiting until a new frame
        // arrives.
        session?.requestId?.let { viewState.clearRequest(it) }

        RemoteAssistLogger.logDebug(
            "session.onUserSubStreamVideoStop userId=$userId roomId=${session?.roomId} " +
                    "selfRtcUid=${session?.rtcUid}"
        )

        binding?.videoRemoteScreen?.tag = null
        binding?.videoRemoteScreen?.visibility = View.INVISIBLE
        bindRemoteScreen(null, userId)
        NERtcEx.getInstance().subscribeRemoteSubStreamVideo(userId, false)
        updateSessionUi()
    }

    override fun onApiCallExecuted(apiName: String?, result: Int, message: String?) {
        if (result != 0) {
            RemoteAssistLogger.logWarning(
                "session.onApiCallExecuted api=$apiName result=$result message=$message " +
                        "roomId=${session?.roomId} rtcUid=${session?.rtcUid}"
            )
        }
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        RemoteAssistLogger.logDebug(
            "session.onConnectionStateChanged state=$state reason=$reason roomId=${session?.roomId} " +
                    "rtcUid=${session?.rtcUid} peerRtcUid=${session?.peerRtcUid}"
        )
    }

    /**
     * A disconnect is treated as fatal. The join flags are reset before the session is ended with
     * RTC_DISCONNECTED.
     */
    override fun onDisconnect(reason: Int) {
        RemoteAssistLogger.logWarning(
            "session.onDisconnect code=$reason roomId=${session?.roomId} rtcUid=${session?.rtcUid} " +
                    "peerRtcUid=${session?.peerRtcUid}"
        )
        joiningRtc = false
        rtcEntered = false
        joiningRequestId = null
        RemoteAssistSession.reportDisconnect(session, reason)
        RtcSessionManager.reportJoinState(session, false)
        RemoteAssistEndType.end(
            applicationContext,
            RemoteAssistEndType.EndReason.RTC_DISCONNECTED,
            true,
            sessionKey
        )
    }

    override fun onError(errorCode: Int) {
        RemoteAssistLogger.logWarning(
            "session.onError code=$errorCode roomId=${session?.roomId} rtcUid=${session?.rtcUid}"
        )
    }

    override fun onWarning(warnCode: Int) {
        RemoteAssistLogger.logWarning(
            "session.onWarning code=$warnCode roomId=${session?.roomId} rtcUid=${session?.rtcUid}"
        )
    }

    override fun onReconnectingStart() {
        RemoteAssistLogger.logWarning(
            "session.onReconnectingStart roomId=${session?.roomId} rtcUid=${session?.rtcUid} " +
                    "peerRtcUid=${session?.peerRtcUid}"
        )
    }

    override fun onReJoinChannel(result: Int, channelId: Long) {
        RemoteAssistLogger.logDebug(
            "session.onReJoinChannel result=$result channelId=$channelId roomId=${session?.roomId} " +
                    "rtcUid=${session?.rtcUid}"
        )
    }

    /**
     * pendingRequestId takes precedence, so the page compares against the request it was last
     * bound to. A cleared manager session, or one for a different request, finishes the page
     * instead of adopting it.
     */
    override fun onSessionStateChanged(state: RemoteAssistSession.SessionState) {
        val managerSession = state.session
        val pageRequestId = pendingRequestId ?: session?.requestId
        val requestIdChanged = managerSession != null &&
                pageRequestId != null &&
                managerSession.requestId != pageRequestId

        RemoteAssistLogger.logDebug(
            "session.onStateChanged hasSession=${state.session != null} outgoing=${state.session?.isOutgoing()} " +
                    "active=${state.session?.isActive()} canJoinRtc=${state.session?.canJoinRtc()} " +
                    "roomId=${state.session?.roomId} rtcUid=${state.session?.rtcUid} " +
                    "pageRequestId=$pageRequestId requestIdChanged=$requestIdChanged"
        )

        if (managerSession == null || requestIdChanged) {
            finishForEndedOrStale(
                state,
                if (managerSession == null) "managerSessionCleared" else "requestChanged"
            )
            return
        }

        this.session = managerSession
        pendingRequestId = managerSession.requestId
        sessionKey = RemoteAssistEndType.sessionKey(managerSession)
        setScreenKeepAwake(true, "stateChanged")

        updateSessionUi()

        // Once the sharer's session is active, sharing continues in the service. This page
        // finishes because it is only needed to obtain permission.
        if (isSharerSession() && managerSession.isActive() && !isFinishing) {
            sharingScreen = true
            RemoteAssistLogger.logDebug(
                "session.onStateChanged finishSharerPageAfterActive roomId=${managerSession.roomId} " +
                        "rtcUid=${managerSession.rtcUid}"
            )
            finish()
            return
        }

        // A state change can be what makes RTC joinable. maybeEnterRtc guards against joining
        // twice.
        if (managerSession.canJoinRtc()) {
            maybeEnterRtc()
        }
    }

    override fun onStart() {
        super.onStart()
        // Coming back to the foreground within the delayed-stop window cancels the pending
        // CALLER_UI_DISMISSED end.
        mainHandler.removeCallbacks(delayedStopRunnable)
        if (session != null) {
            setScreenKeepAwake(true, "onStart")
        }
        if (!listenerRegistered) {
            RemoteAssistSession.registerListener(this)
            listenerRegistered = true
            RemoteAssistLogger.logDebug(
                "session.listener.register activity=${System.identityHashCode(this)} " +
                        "requestId=${session?.requestId}"
            )
        }
    }

    override fun onStop() {
        super.onStop()
        mainHandler.removeCallbacks(hideControlsRunnable)
        mainHandler.removeCallbacks(timerRunnable)
        mainHandler.removeCallbacks(refreshUiRunnable)
        mainHandler.removeCallbacks(restoreUiRunnable)
        // After picture-in-picture has been used, stopping the outgoing page ends the session 600
        // ms later unless onStart or a switch into picture-in-picture cancels it first.
        scheduleDelayedStop()
        if (listenerRegistered) {
            RemoteAssistSession.unregisterListener(this)
            listenerRegistered = false
            RemoteAssistLogger.logDebug(
                "session.listener.unregister activity=${System.identityHashCode(this)} " +
                        "requestId=${session?.requestId}"
            )
        }
    }

    override fun onDestroy() {
        mainHandler.removeCallbacks(delayedStopRunnable)
        mainHandler.removeCallbacks(restoreUiRunnable)
        mainHandler.removeCallbacks(refreshUiRunnable)
        setScreenKeepAwake(false, "onDestroy")
        // pipEntered is passed as ignorePipMode, so a page that has been in picture-in-picture
        // still ends the session when destroyed. A configuration change, an end already in
        // progress, or a different global request prevents this.
        if (canEnterPip(pipEntered)) {
            RemoteAssistLogger.logDebug(
                "session.onDestroy endSessionForActivityDestroy roomId=${session?.roomId} rtcUid=${session?.rtcUid}"
            )
            RemoteAssistEndType.end(
                applicationContext,
                RemoteAssistEndType.EndReason.CALLER_UI_DISMISSED,
                true,
                sessionKey
            )
        }
        if (listenerRegistered) {
            RemoteAssistSession.unregisterListener(this)
            listenerRegistered = false
            RemoteAssistLogger.logDebug(
                "session.listener.unregister activity=${System.identityHashCode(this)} " +
                        "requestId=${session?.requestId}"
            )
        }
        RemoteAssistEndType.unregister(this)
        super.onDestroy()
        // While a sharer is actively sharing, capture and RTC outlive this page and are left
        // running.
        if (!isScreenSharingActive()) {
            releaseScreenShare()
            leaveRtcChannel()
        }
        unbindScreenShareService()
    }

    /**
     * The activity is reused for a new intent. bindSessionFromIntent resets local flags when the
     * request changes.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        bindSessionFromIntent(intent, true)
        updateSessionUi()
        maybeEnterRtc()
    }

    override fun onPictureInPictureRequested(): Boolean {
        return tryEnterPip("systemRequest") || super.onPictureInPictureRequested()
    }

    /**
     * Main UI sizing is restored before the system handles the leave hint. Pressing home then
     * tries to enter picture-in-picture.
     */
    override fun onUserLeaveHint() {
        restoreMainUi("userLeaveHint")
        super.onUserLeaveHint()
        tryEnterPip("userLeaveHint")
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        inPictureInPicture = isInPictureInPictureMode
        updatePipState(isInPictureInPictureMode)
        // Entering picture-in-picture also fires onStop-related work, so the pending delayed stop
        // is cancelled here to keep the session alive.
        if (isInPictureInPictureMode) {
            mainHandler.removeCallbacks(delayedStopRunnable)
        }
        RemoteAssistLogger.logDebug(
            "session.onPictureInPictureModeChanged inPip=$isInPictureInPictureMode roomId=${session?.roomId} " +
                    "outgoing=${session?.isOutgoing()}"
        )
        updateAutoSize("pipChanged:$isInPictureInPictureMode")
        if (isInPictureInPictureMode) {
            mainHandler.removeCallbacks(hideControlsRunnable)
            mainHandler.removeCallbacks(timerRunnable)
            mainHandler.removeCallbacks(restoreUiRunnable)
            restoreMainUi("pipChanged")
        }
        updateSessionUi()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only outgoing sessions on API 26+ can be in picture-in-picture, which is where size
        // changes can disturb the AutoSize settings.
        if (isPipCapable()) {
            restoreMainUi("configurationChanged")
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).transparentStatusBar().fitsSystemWindows(false).statusBarColor(android.R.color.transparent).statusBarDarkFont(false)
            .autoDarkModeEnable(false).keyboardEnable(keyboardEnable).init()
    }

    override fun onFirstVideoDataReceived(
        streamType: NERtcVideoStreamType?,
        userId: Long
    ) {
        RemoteAssistLogger.logDebug(
            "session.onFirstVideoDataReceived userId=$userId streamType=$streamType"
        )
    }

    override fun onFirstVideoFrameDecoded(
        streamType: NERtcVideoStreamType?,
        userId: Long,
        width: Int,
        height: Int
    ) {
        // Only the sub stream, which carries the shared screen, counts. Zero dimensions are
        // ignored.
        if (streamType == NERtcVideoStreamType.kNERtcVideoStreamTypeSub && width > 0 && height > 0) {
            postRemoteVideoState(userId, width = width, height = height)
        }
    }

    override fun onFirstVideoFrameRender(
        userID: Long,
        streamType: NERtcVideoStreamType?,
        width: Int,
        height: Int,
        elapsedTime: Long
    ) {
        if (streamType == NERtcVideoStreamType.kNERtcVideoStreamTypeSub) {
            postRemoteVideoState(userID, true)
        }
    }

    override fun onUserJoined(uid: Long, joinExtraInfo: NERtcUserJoinExtraInfo?) {
        runOnUiThread { subscribeRemoteScreen(uid) }
    }

    /**
     * The global session wins over the intent extras. Extras are only a fallback when the manager
     * has no session.
     */
    private fun bindSessionFromIntent(sourceIntent: Intent?, isNewIntent: Boolean) {
        val raw = RemoteAssistSession.currentState().session ?: sessionFromIntent(sourceIntent)
        val newRequestId = raw?.requestId

        if (isNewIntent && pendingRequestId != null && pendingRequestId != newRequestId) {
            resetSessionState()
        }

        session = raw
        pendingRequestId = newRequestId
        sessionKey = RemoteAssistEndType.sessionKey(raw)
        // Without audio permission the outgoing side starts muted, and that muted state is passed
        // to RTC on join.
        if (session?.isOutgoing() == true && !AudioPermissionChecker.hasPermission(this)) {
            micMuted = true
        }
    }

    /**
     * Returns null when roomId or peerAccid is blank. A blank requestId becomes "remote_assist", a
     * blank channelName falls back to roomId, and missing uids are 0.
     */
    private fun sessionFromIntent(sourceIntent: Intent?): AssistSession? {
        val intent = sourceIntent ?: return null
        val roomId = intent.getStringExtra("roomId").orEmpty()
        val peerAccid = intent.getStringExtra("peerAccid").orEmpty()

        if (roomId.isBlank() || peerAccid.isBlank()) {
            return null
        }

        return AssistSession.create(
            peerAccid,
            intent.getStringExtra("channelId"),
            intent.getStringExtra("requestId")
                .orEmpty()
                .ifBlank { "remote_assist" },
            RemoteAssistRtcJoinInfo(
                roomId,
                intent.getStringExtra("channelName").orEmpty().ifBlank { roomId },
                intent.getLongExtra("rtcUid", 0L),
                intent.getStringExtra("rtcToken").orEmpty(),
                intent.getLongExtra("peerRtcUid", 0L)
            ),
            intent.getBooleanExtra("outgoing", false)
        )
    }

    private fun maybeEnterRtc() {
        val currentSession = session ?: return
        // The sharer does not join RTC from this page; the sharing service works from the roomId
        // and rtcUid it is given.
        if (currentSession.isScreenSharer()) {
            RemoteAssistLogger.logDebug(
                "session.maybeEnterRtc skippedScreenSharer phase=${currentSession.phase} " +
                        "roomId=${currentSession.roomId}"
            )
            return
        }

        if (!currentSession.canJoinRtc()) {
            RemoteAssistLogger.logDebug(
                "session.maybeEnterRtc skippedByState active=${currentSession.isActive()} " +
                        "canJoinRtc=${currentSession.canJoinRtc()} roomId=${currentSession.roomId}"
            )
            return
        }

        // Three guards against a double join: the session's own joined flag, a completed join
        // (joiningRtc), and a join already issued (rtcEntered).
        if (!currentSession.isRtcJoined() && !joiningRtc && !rtcEntered) {
            RemoteAssistLogger.logDebug(
                "session.maybeEnterRtc enter roomId=${currentSession.roomId} rtcUid=${currentSession.rtcUid}"
            )
            enterRtcRoom()
            return
        }

        RemoteAssistLogger.logDebug(
            "session.maybeEnterRtc skippedAlreadyJoiningOrJoined roomId=${currentSession.roomId} " +
                    "rtcJoined=${currentSession.isRtcJoined()} joinRtcChannel=$joiningRtc enteredRtc=$rtcEntered"
        )
    }

    /**
     * A mic denial does not block sharing. It records mic-off as the default and still launches
     * the capture dialog.
     */
    private fun requestMicPermission() {
        if (AudioPermissionChecker.hasPermission(this)) {
            micDefaultOff = false
            launchScreenCapture()
            return
        }
        PermissionHelper.requestPermissions(
            this,
            *arrayOf(Manifest.permission.RECORD_AUDIO),
            onGranted = { _, _ -> onMicPermissionGranted() },
            onDenied = { _, _ -> onMicPermissionDenied() }
        )
    }

    private fun onMicPermissionGranted() {
        micDefaultOff = false
        launchScreenCapture()
    }

    private fun onMicPermissionDenied() {
        micDefaultOff = true
        AudioSettings.setMicDefaultOff(true)
        Toast.makeText(
            this,
            R.string.remote_assist_mic_permission_default_off,
            Toast.LENGTH_SHORT
        ).show()
        launchScreenCapture()
    }

    private fun requestIncomingSharePermission() {
        requestMicPermission()
    }

    private fun launchScreenCapture() {
        screenCaptureLauncher.launch(createScreenCaptureIntent(this))
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun createScreenCaptureIntent(context: Context): Intent {
        val manager = context.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        return manager.createScreenCaptureIntent()
    }

    private fun enterRtcRoom() {
        if (rtcEntered) {
            RemoteAssistLogger.logDebug(
                "session.enterRtcRoom skippedAlreadyEntered roomId=${session?.roomId} rtcUid=${session?.rtcUid}"
            )
            return
        }

        val currentSession = session ?: return
        // joiningRequestId is set before initAndJoin, so a re-entrant call for the same request is
        // dropped. It is cleared again on failure and on the join callback.
        if (joiningRequestId == currentSession.requestId) {
            RemoteAssistLogger.logDebug(
                "session.enterRtcRoom skippedJoiningSameRequest requestId=${currentSession.requestId} roomId=${currentSession.roomId}"
            )
            return
        }

        joiningRequestId = currentSession.requestId
        val joined = RtcSessionManager.initAndJoin(
            applicationContext,
            this,
            currentSession.rtcJoinInfo(),
            "session",
            micMuted
        )
        // Init failure finishes the page without ending the session through RemoteAssistEndType.
        if (!joined) {
            joiningRequestId = null
            Toast.makeText(
                this,
                R.string.remote_assist_rtc_init_failed,
                Toast.LENGTH_LONG
            ).show()
            finish()
            return
        }
        rtcEntered = true
    }

    /**
     * The service is both started and bound, so it keeps running after this activity unbinds.
     * onServiceConnected then continues the auto-start.
     */
    private fun startScreenShareService() {
        val serviceIntent = Intent(
            this,
            RemoteAssistScreenShareService::class.java
        )
        serviceConnection = ScreenShareServiceConnection()
        startService(serviceIntent)
        bindService(serviceIntent, serviceConnection!!, Context.BIND_AUTO_CREATE)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun startScreenCapture(resultData: Intent) {
        val service = screenShareService
        if (service == null) {
            Toast.makeText(
                this,
                R.string.screen_capture_server_start_failed,
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        NERtcEx.getInstance().setupLocalSubStreamVideoCanvas(null)
        // When the system stops the projection, sharingScreen is cleared on the UI thread so
        // picture-in-picture and auto-start become possible again.
        val mediaProjectionCallback = object : MediaProjection.Callback() {
            override fun onStop() {
                super.onStop()
                runOnUiThread {
                    sharingScreen = false
                }
            }
        }

        val screenConfig = NERtcScreenConfig().apply {
            videoProfile = 4
            frameRate = NERtcEncodeConfig.NERtcVideoFrameRate.FRAME_RATE_FPS_15
        }

        val result = service.startScreenCapture2(
            screenConfig,
            resultData,
            mediaProjectionCallback
        )
        // 0 means capture started. For a sharer the page then finishes, leaving capture to the
        // service.
        if (result == 0) {
            sharingScreen = true
            RemoteAssistSession.markCaptureStarted(session)
            RemoteAssistLogger.logDebug(
                "session.startScreenCapture success roomId=${session?.roomId} rtcUid=${session?.rtcUid}"
            )
            if (isSharerSession() && !isFinishing) {
                RemoteAssistLogger.logDebug(
                    "session.startScreenCapture finishSharerPage roomId=${session?.roomId} " +
                            "rtcUid=${session?.rtcUid}"
                )
                finish()
            }
        } else {
            RemoteAssistLogger.logWarning(
                "session.startScreenCapture failed result=$result roomId=${session?.roomId} " +
                        "rtcUid=${session?.rtcUid}"
            )
            Toast.makeText(
                this,
                getString(
                    R.string.remote_assist_status_screen_start_failed,
                    result
                ),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Defaults to the expected peer. It does nothing before a successful join, for uid 0 (the
     * intent default) or below, or on the sharer side.
     */
    private fun subscribeRemoteScreen(userId: Long? = session?.peerRtcUid) {
        if (userId == null || !joiningRtc || userId <= 0L || isSharerSession()) {
            return
        }

        RemoteAssistLogger.logDebug(
            "session.subscribeExpectedRemoteScreen userId=$userId roomId=${session?.roomId} " +
                    "selfRtcUid=${session?.rtcUid}"
        )
        bindRemoteScreen(binding?.videoRemoteScreen, userId)
        NERtcEx.getInstance().subscribeRemoteSubStreamVideo(userId, true)
    }

    /**
     * The tag "screen#<uid>" is what handleUserLeave matches on. A null view unbinds the canvas
     * for that uid.
     */
    private fun bindRemoteScreen(videoView: NERtcVideoView?, userId: Long) {
        videoView?.apply {
            tag = "screen#$userId"
            setScalingType(IVideoRender.ScalingType.SCALE_ASPECT_FIT)
            visibility = View.VISIBLE
        }
        NERtcEx.getInstance().setupRemoteSubStreamVideoCanvas(videoView, userId)
    }

    private fun releaseScreenShare() {
        val service = screenShareService
        service?.stopScreenCapture2()
        // A sharer also stops the service-side sharing, not just the local capture.
        if (isSharerSession()) {
            RemoteAssistScreenShareService.stopSharing(applicationContext)
        }
        sharingScreen = false
        NERtcEx.getInstance().setupLocalSubStreamVideoCanvas(null)
    }

    private fun unbindScreenShareService() {
        // serviceConnection is set when bindService is called, so the binding is released even
        // if onServiceConnected never arrived or onServiceDisconnected cleared serviceBound.
        val connection = serviceConnection ?: return
        unbindService(connection)
        serviceConnection = null
        serviceBound = false
    }

    inner class ScreenShareServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // A binder of any other type leaves screenShareService null, and later capture
            // attempts then report a start failure.
            screenShareService = (binder as? RemoteAssistScreenShareService.LocalBinder)?.getService()
            serviceBound = true
            RemoteAssistLogger.logDebug(
                "session.onServiceConnected roomId=${session?.roomId} rtcUid=${session?.rtcUid}"
            )
            tryAutoStartScreenCapture()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            screenShareService = null
            serviceBound = false
            RemoteAssistLogger.logWarning(
                "session.onServiceDisconnected roomId=${session?.roomId} rtcUid=${session?.rtcUid}"
            )
        }
    }

    /**
     * Runs from both onJoinChannel and onServiceConnected. autoStartRequested makes sure the
     * capture dialog is launched at most once per request.
     */
    private fun tryAutoStartScreenCapture() {
        val currentSession = session ?: return
        if (!isSharerSession() || autoStartRequested || sharingScreen) {
            return
        }

        // An incoming share needs only the bound service, not an RTC join, before asking for mic
        // and capture permission.
        if (currentSession.isIncomingShare()) {
            if (serviceBound && screenShareService != null) {
                autoStartRequested = true
                RemoteAssistLogger.logDebug(
                    "session.tryAutoStartScreenCapture requestIncomingPermission roomId=${currentSession.roomId} " +
                            "rtcUid=${currentSession.rtcUid}"
                )
                requestIncomingSharePermission()
            } else {
                RemoteAssistLogger.logDebug(
                    "session.tryAutoStartScreenCapture waitServiceForSharer roomId=${currentSession.roomId} " +
                            "rtcUid=${currentSession.rtcUid}"
                )
            }
            return
        }

        if (!joiningRtc || !serviceBound) {
            RemoteAssistLogger.logDebug(
                "session.tryAutoStartScreenCapture wait joinRtc=$joiningRtc serviceBound=$serviceBound " +
                        "roomId=${session?.roomId}"
            )
            return
        }

        autoStartRequested = true
        RemoteAssistLogger.logDebug(
            "session.tryAutoStartScreenCapture request roomId=${session?.roomId} " +
                    "rtcUid=${session?.rtcUid}"
        )
        launchScreenCapture()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun startIncomingScreenShare(resultData: Intent) {
        val currentSession = session ?: return
        if (!currentSession.isIncomingShare()) {
            RemoteAssistLogger.logDebug(
                "session.startIncomingScreenSharing skipped requestId=${currentSession.requestId} " +
                        "phase=${currentSession.phase}"
            )
            return
        }

        RemoteAssistLogger.logDebug(
            "session.startIncomingScreenSharing requestId=${currentSession.requestId} " +
                    "roomId=${currentSession.roomId} rtcUid=${currentSession.rtcUid}"
        )
        val service = screenShareService
        if (service == null) {
            RemoteAssistLogger.logWarning(
                "session.startIncomingScreenSharing serviceNull requestId=${currentSession.requestId} " +
                        "roomId=${currentSession.roomId}"
            )
            Toast.makeText(
                this,
                R.string.screen_capture_server_start_failed,
                Toast.LENGTH_SHORT
            ).show()
            RemoteAssistEndType.end(
                applicationContext,
                RemoteAssistEndType.EndReason.SERVICE_DESTROYED,
                true,
                sessionKey
            )
            return
        }

        // The session is marked as sharing before the service starts sending the projection.
        RemoteAssistSession.markSharing()

        service.startSharingWithProjection(
            currentSession.roomId,
            currentSession.rtcUid,
            resultData,
            micDefaultOff
        )
    }

    private fun restoreMainUi(trigger: String = "restoreMainUi") {
        updateAutoSize(trigger)
        // Picks the topmost other live activity that is not this screen, and re-applies AutoSize
        // density to it.
        val mainActivity = ActivityStack.instance.getActivities().asReversed().firstOrNull { activity ->
            activity !== this &&
                    !activity.isFinishing &&
                    activity.javaClass.name != RemoteAssistSessionActivity::class.java.name
        }
        mainActivity?.let {
            AutoSize.autoConvertDensityOfGlobal(it)
            RemoteAssistLogger.logDebug(
                "session.restoreMainUiAutoSize trigger=$trigger activity=${it.javaClass.simpleName}"
            )
        }
    }

    private fun setupWindowInsets() {
        val root = binding?.layoutSessionRoot ?: return
        val bar = binding?.layoutTopBar ?: return
        // The original margin is captured once, so repeated inset passes do not accumulate. For
        // example, a margin of 8 plus a status bar of 24 stays 32 on every pass.
        topInset = (bar.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        // Push the top bar below the status bar while keeping its original margin
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val statusTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val params = bar.layoutParams as? ViewGroup.MarginLayoutParams
            if (params != null) {
                val topMargin = topInset + statusTop
                if (params.topMargin != topMargin) {
                    params.topMargin = topMargin
                    bar.layoutParams = params
                }
            }
            insets
        }
        ViewCompat.requestApplyInsets(root)
    }

    private fun bindPeerInfo() {
        val vb = binding ?: return
        // Uses the first character of the display name, or "?" when it is blank. The main and
        // picture-in-picture avatars show the same initial.
        var initial = getDisplayName().take(1)
        if (initial.isBlank()) {
            initial = "?"
        }
        vb.tvName.text = getDisplayName()
        vb.tvAvatarInitial.text = initial
        vb.tvPipAvatarInitial.text = initial
        if (getAvatarUrl().isNotBlank()) {
            vb.ivAvatar.loadImage(getAvatarUrl(), true)
            vb.ivPipAvatar.loadImage(getAvatarUrl(), true)
            vb.ivAvatar.visibility = View.VISIBLE
            vb.ivPipAvatar.visibility = View.VISIBLE
            vb.tvAvatarInitial.visibility = View.GONE
            vb.tvPipAvatarInitial.visibility = View.GONE
        } else {
            // Without a URL, the image views are cleared to transparent and the initial text is
            // shown over them.
            vb.ivAvatar.setImageDrawable(ColorDrawable(0))
            vb.ivPipAvatar.setImageDrawable(ColorDrawable(0))
            vb.ivAvatar.visibility = View.VISIBLE
            vb.ivPipAvatar.visibility = View.VISIBLE
            vb.tvAvatarInitial.visibility = View.VISIBLE
            vb.tvPipAvatarInitial.visibility = View.VISIBLE
        }
    }

    private fun setScreenKeepAwake(keepAwake: Boolean, trigger: String) {
        // Idempotent, so the many callers can repeat the same value without re-touching window
        // flags.
        if (screenKeepAwake == keepAwake) {
            return
        }
        screenKeepAwake = keepAwake
        if (keepAwake) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        RemoteAssistLogger.logDebug(
            "session.screenKeepAwake enabled=$keepAwake trigger=$trigger " +
                    "requestId=${session?.requestId} outgoing=${session?.isOutgoing()}"
        )
    }

    /**
     * Feeds AutoSize the full display size rather than the current window size. A zero size is
     * ignored, and orientation comes from height >= width.
     */
    private fun updateAutoSize(trigger: String) {
        val screenSize = getScreenSize()
        val screenWidth = screenSize.x
        val screenHeight = screenSize.y
        if (screenWidth <= 0 || screenHeight <= 0) {
            return
        }
        AutoSizeConfig.getInstance()
            .setScreenWidth(screenWidth)
            .setScreenHeight(screenHeight)
            .setVertical(screenHeight >= screenWidth)
        RemoteAssistLogger.logDebug(
            "session.restoreAutoSize trigger=$trigger width=$screenWidth height=$screenHeight"
        )
    }

    private fun getScreenSize(): Point {
        val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        // On API 30+ the maximum window bounds are used. If those are empty, it falls back to the
        // display's real metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = windowManager.maximumWindowMetrics.bounds
            if (bounds.width() > 0 && bounds.height() > 0) {
                return Point(bounds.width(), bounds.height())
            }
        }
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getRealMetrics(metrics)
        return Point(metrics.widthPixels, metrics.heightPixels)
    }

    private fun scheduleDelayedStop() {
        if (!pipEntered || !isOutgoing()) {
            return
        }
        mainHandler.removeCallbacks(delayedStopRunnable)
        mainHandler.postDelayed(delayedStopRunnable, 600L)
    }

    /**
     * Recomputes the view state first, because every visibility decision below reads it.
     */
    private fun updateSessionUi() {
        val currentSession = session
        viewState.update(
            currentSession?.requestId,
            currentSession != null && currentSession.isWaitingForShare(),
            SystemClock.elapsedRealtime()
        )
        val pipEligible = isPipEligible(currentSession)
        val showRemoteVideo = isViewing() && isOutgoing(currentSession)
        val waiting = viewState.state() == ViewStateHolder.ViewState.LOADING
        val serviceSharing = currentSession != null && currentSession.isWaitingForShare()
        val rawStatus = when {
            waiting -> R.string.remote_assist_loading_screen
            serviceSharing -> R.string.remote_assist_waiting_share
            else -> R.string.remote_assist_waiting_status
        }
        val waitingSince = viewState.lastActiveTime()
        // Long waiting means 30 s since viewState.lastActiveTime. For example, an active time of
        // 100000 ms and a current time of 130000 ms shows the long-wait hint.
        val waitingLong = waitingSince != null && SystemClock.elapsedRealtime() - waitingSince >= 30_000L
        binding?.apply {
            videoRemoteScreen.visibility = if (isOutgoing(currentSession)) View.VISIBLE else View.INVISIBLE
            // "Pip eligible" here means outgoing and not yet viewing, which is the waiting layout.
            // It is passed as the waiting flag to applyUiState.
            waitingContainer.isVisible = pipEligible
            layoutWaitingContent.isVisible = pipEligible && !inPictureInPicture
            layoutPipWaiting.isVisible = pipEligible && inPictureInPicture
            tvCallStatus.isVisible = pipEligible
            tvCallStatus.setText(rawStatus)
            tvPipStatus.setText(
                when {
                    waiting -> R.string.remote_assist_loading_screen
                    serviceSharing -> R.string.remote_assist_pip_waiting_share
                    else -> R.string.remote_assist_pip_waiting_status
                }
            )
            progressLoading.isVisible = waiting
            tvWaitingHint.isVisible = serviceSharing || waiting
            tvWaitingHint.setText(
                when {
                    waiting -> R.string.remote_assist_loading_screen_hint
                    waitingLong -> R.string.remote_assist_waiting_share_long
                    else -> R.string.remote_assist_waiting_share_hint
                }
            )
            tvTimer.text = formatElapsedTime()
            updateMicUi()
        }
        mainHandler.removeCallbacks(refreshUiRunnable)
        // Keep refreshing until the "waiting too long" hint can be shown
        if (pipEligible && serviceSharing && !waitingLong && !waiting) {
            mainHandler.postDelayed(refreshUiRunnable, 1_000L)
        }
        applyUiState(pipEligible, showRemoteVideo)
    }

    // region helpers
    private fun isOutgoing(currentSession: AssistSession? = session): Boolean =
        currentSession?.let { it.isOutgoing() } == true

    private fun isSharerSession(): Boolean = session?.let { it.isScreenSharer() } == true

    private fun isViewing(): Boolean = viewState.state() == ViewStateHolder.ViewState.VIEWING

    /**
     * True while the outgoing side has not started viewing. The waiting layout and the calling
     * hang-up row depend on this.
     */
    private fun isPipEligible(currentSession: AssistSession? = session): Boolean =
        currentSession != null && currentSession.isOutgoing() && !isViewing()

    private fun isPipCapable(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isOutgoing()

    /**
     * Also used to decide whether dismissing the UI should end the session. It only applies to the
     * outgoing page whose request is still the global one.
     */
    private fun canEnterPip(ignorePipMode: Boolean = false): Boolean {
        val currentSession = session ?: return false
        if (!isOutgoing(currentSession)) {
            return false
        }
        if (isChangingConfigurations || RemoteAssistEndType.isEnding()) {
            return false
        }
        if (!ignorePipMode && isInPipMode()) {
            return false
        }
        return RemoteAssistSession.currentState().session?.requestId == currentSession.requestId
    }

    /**
     * Picture-in-picture is for the outgoing viewer only. Never while finishing, already in
     * picture-in-picture, or sharing.
     */
    private fun isEligibleForPip(currentSession: AssistSession?): Boolean =
        isPipCapable() &&
                isOutgoing(currentSession) &&
                !inPictureInPicture &&
                !isFinishing &&
                !sharingScreen &&
                !isSharerSession()

    private fun isInPipMode(): Boolean =
        inPictureInPicture || isInPictureInPictureMode

    /**
     * When true, onDestroy and handleSessionEnd leave screen capture and the RTC channel running.
     */
    private fun isScreenSharingActive(): Boolean =
        isSharerSession() && (RemoteAssistScreenShareService.isServiceSharing || sharingScreen)

    private fun isMeaningfulStatus(statusText: String): Boolean =
        statusText.isNotBlank() && !statusText.startsWith("当前账号:") && !statusText.contains("云信未登录")
    // endregion

    private fun getDisplayName(): String {
        // A name passed in the intent wins. Otherwise the peer name is used, then the peer accid.
        val intentName = intent?.getStringExtra("userName").orEmpty()
        if (intentName.isNotBlank()) {
            return intentName
        }
        return session?.peerName.orEmpty().ifBlank {
            session?.peerAccid.orEmpty()
        }
    }

    private fun getAvatarUrl(): String =
        intent?.getStringExtra("avatarUrl").orEmpty().ifBlank {
            session?.peerAvatar.orEmpty()
        }

    private fun refreshControls() {
        controlsVisible = true
        setControlsVisible(
            visible = true,
            showTop = isPipCapable(),
            showBottom = isViewing() && isOutgoing()
        )
        scheduleHideControls()
    }

    private fun setControlsVisible(
        visible: Boolean,
        showTop: Boolean = visible && isPipCapable(),
        showBottom: Boolean = visible && isOutgoing()
    ) {
        controlsVisible = visible
        binding?.layoutTopBar?.isVisible = visible && showTop
        binding?.viewTopMask?.isVisible = visible && showTop
        binding?.layoutBottomBar?.isVisible = visible && showBottom
        binding?.viewBottomMask?.isVisible = visible && showBottom
        // The calling actions depend only on the waiting layout, not on showTop or showBottom.
        binding?.layoutCallingActions?.isVisible = visible && isPipEligible()
        binding?.tvTimer?.isVisible = visible && showTop && isViewing()
    }

    private fun scheduleHideControls() {
        mainHandler.removeCallbacks(hideControlsRunnable)
        if (!isViewing()) {
            return
        }
        // Controls auto-hide after 4 s, but only while viewing.
        mainHandler.postDelayed(hideControlsRunnable, 4_000L)
    }

    private fun setupVideoViews(waiting: Boolean, showVideo: Boolean) {
        binding?.layoutMicAction?.isVisible = showVideo
        binding?.layoutHangupAction?.let { video ->
            video.isVisible = showVideo
            val params = video.layoutParams as? LinearLayout.LayoutParams
            if (params != null) {
                // With the mic button visible, hang-up is offset by 90 dp. Alone, it sits at 0.
                params.marginStart = if (showVideo) {
                    dp2px(90, BaseApp.instance).toInt()
                } else {
                    0
                }
                video.layoutParams = params
            }
        }
    }

    private fun applyUiState(waiting: Boolean, showVideo: Boolean) {
        // In picture-in-picture, or on the non-outgoing side, all controls are hidden and both
        // timers are cancelled.
        if (inPictureInPicture || !isOutgoing()) {
            mainHandler.removeCallbacks(hideControlsRunnable)
            mainHandler.removeCallbacks(timerRunnable)
            setControlsVisible(visible = false)
            return
        }

        val pipCapable = isPipCapable()
        when {
            waiting -> {
                // While waiting, the controls stay pinned visible with no auto-hide and no bottom
                // bar.
                controlsVisible = true
                setControlsVisible(visible = true, showTop = pipCapable, showBottom = false)
                mainHandler.removeCallbacks(hideControlsRunnable)
            }

            else -> {
                setControlsVisible(visible = controlsVisible, showTop = pipCapable, showBottom = showVideo)
                if (showVideo && controlsVisible) {
                    scheduleHideControls()
                } else {
                    mainHandler.removeCallbacks(hideControlsRunnable)
                }
            }
        }

        if (showVideo) {
            // Cancelling before posting keeps a single timer chain running.
            mainHandler.removeCallbacks(timerRunnable)
            mainHandler.post(timerRunnable)
        } else {
            mainHandler.removeCallbacks(timerRunnable)
        }

        setupVideoViews(waiting, showVideo)
    }

    private fun formatElapsedTime(): String {
        val startTime = viewState.startTime()
        if (startTime == null) {
            return "00:00"
        }
        // Clamped at 0. For example, 3725 s shows "01:02:05" and 125 s shows "02:05".
        val elapsedSeconds = ((SystemClock.elapsedRealtime() - startTime) / 1_000L).coerceAtLeast(0L)

        val hours = elapsedSeconds / 3_600L
        val minutes = (elapsedSeconds % 3_600L) / 60L
        val seconds = elapsedSeconds % 60L

        return if (hours > 0L) {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }

    private fun updateMicUi() {
        binding?.tvMicLabel?.text = getString(
            if (micMuted) R.string.remote_assist_mic_muted else R.string.remote_assist_mic
        )
        binding?.ivMicIcon?.setImageResource(
            if (micMuted) R.drawable.nim_ic_remote_assist_mic_off else R.drawable.nim_ic_remote_assist_mic
        )
    }

    private fun toggleMic() {
        if (!isOutgoing()) {
            return
        }
        // Without audio permission the mic is forced muted in RTC, and a toast explains why.
        if (!AudioPermissionChecker.hasPermission(this)) {
            micMuted = true
            NERtcEx.getInstance().muteLocalAudioStream(true)
            updateMicUi()
            Toast.makeText(
                this,
                R.string.remote_assist_mic_permission_required,
                Toast.LENGTH_SHORT
            ).show()
            refreshControls()
            return
        }
        micMuted = !micMuted
        NERtcEx.getInstance().muteLocalAudioStream(micMuted)
        updateMicUi()
        Toast.makeText(
            this,
            if (micMuted) R.string.remote_assist_mic_off else R.string.remote_assist_mic_on,
            Toast.LENGTH_SHORT
        ).show()
        refreshControls()
    }

    private fun tryEnterPip(trigger: String): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false
        }
        val currentSession = session ?: return false
        if (!isEligibleForPip(currentSession)) {
            return false
        }
        // AutoSize is reset to the full display size before the window shrinks.
        updateAutoSize("beforeEnterPip:$trigger")
        val pipParams = PictureInPictureParams.Builder()
            .setAspectRatio(getPipAspectRatio())
            .apply {
                getPipSourceRect()?.let(::setSourceRectHint)
                // From API 31 on, the system is kept from entering picture-in-picture
                // automatically; entry happens only through this method.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    setAutoEnterEnabled(false)
                    setSeamlessResizeEnabled(false)
                }
            }
            .build()
        RemoteAssistLogger.logDebug(
            "session.enterPip trigger=$trigger active=${currentSession.isActive()} " +
                    "roomId=${currentSession.roomId} rtcUid=${currentSession.rtcUid}"
        )
        // The platform throws IllegalArgumentException for bad parameters and
        // IllegalStateException when picture-in-picture is not allowed. Both are logged and
        // reported as false.
        return try {
            enterPictureInPictureMode(pipParams)
            // Once set, pipEntered stays true until resetSessionState. It enables the delayed stop
            // and the end-on-destroy behaviour.
            pipEntered = true
            mainHandler.removeCallbacks(restoreUiRunnable)
            restoreMainUi("afterEnterPip")
            true
        } catch (error: IllegalArgumentException) {
            RemoteAssistLogger.logError("session.enterPip invalidParams trigger=$trigger", error)
            false
        } catch (error: IllegalStateException) {
            RemoteAssistLogger.logError("session.enterPip failed trigger=$trigger", error)
            false
        }
    }

    /**
     * Falls back to 100:142 (about 0.70) when the view is missing, unmeasured, or outside 0.42 to
     * 2.39. The platform rejects aspect ratios beyond 2.39:1 in either direction.
     */
    private fun getPipAspectRatio(): Rational {
        val videoView = binding?.videoRemoteScreen ?: return Rational(100, 142)
        val width = videoView.width
        val height = videoView.height
        if (width <= 0 || height <= 0) {
            return Rational(100, 142)
        }
        val ratio = width.toFloat() / height.toFloat()
        return if (ratio in 0.42F..2.39F) {
            Rational(width, height)
        } else {
            Rational(100, 142)
        }
    }

    /**
     * The source hint is the on-screen rectangle of the remote video when it is visible, otherwise
     * of the waiting content.
     */
    private fun getPipSourceRect(): Rect? {
        val targetView: View = when {
            binding?.videoRemoteScreen?.isVisible == true -> binding?.videoRemoteScreen
            else -> binding?.layoutWaitingContent
        } ?: return null

        val location = IntArray(2)
        targetView.getGlobalVisibleRect(Rect())
        targetView.getLocationOnScreen(location)
        return Rect(
            location[0],
            location[1],
            location[0] + targetView.width,
            location[1] + targetView.height
        )
    }

    /**
     * While in picture-in-picture, this activity is taken off ActivityStack so restoreMainUi and
     * other stack lookups skip it. It is tracked again on leaving picture-in-picture, unless it is
     * finishing.
     */
    private fun updatePipState(inPip: Boolean) {
        if (inPip) {
            if (!pipListenerRegistered) {
                ActivityStack.instance.remove(this)
                pipListenerRegistered = true
            }
            return
        }
        if (pipListenerRegistered && !isFinishing && !isDestroyed) {
            ActivityStack.instance.track(this)
            pipListenerRegistered = false
        }
    }

    /**
     * Called when the session ends. errorShown ensures only one end toast appears. Local end
     * reasons set errorShown without a toast, so finishForEndedOrStale will not show a status
     * toast afterwards.
     */
    fun handleSessionEnd(reason: RemoteAssistEndType.EndReason?, remote: Boolean): Boolean {
        if (remote) {
            when (reason) {
                RemoteAssistEndType.EndReason.REMOTE_CLOSED,
                RemoteAssistEndType.EndReason.REMOTE_LEFT -> {
                    if (!errorShown) {
                        errorShown = true
                        Toast.makeText(
                            this,
                            R.string.remote_assist_peer_hung_up,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                RemoteAssistEndType.EndReason.PERMISSION_DENIED -> {
                    if (!errorShown) {
                        errorShown = true
                        Toast.makeText(
                            this,
                            R.string.remote_assist_screen_permission_denied_by_peer,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                else -> {}
            }
        } else {
            when (reason) {
                RemoteAssistEndType.EndReason.PERMISSION_DENIED,
                RemoteAssistEndType.EndReason.LOCAL_HANGUP,
                RemoteAssistEndType.EndReason.ACCOUNT_SWITCH,
                RemoteAssistEndType.EndReason.CALLER_UI_DISMISSED -> errorShown = true

                else -> {}
            }
        }

        // Capture and RTC are released unless a sharer is still actively sharing.
        if (!isScreenSharingActive()) {
            releaseScreenShare()
            leaveRtcChannel()
        }
        setScreenKeepAwake(false, "controllerEnded:$reason")

        if (!isFinishing && !isDestroyed) {
            finish()
        }
        // Always reports the end as handled.
        return true
    }

    private fun finishForEndedOrStale(state: RemoteAssistSession.SessionState, trigger: String) {
        val pageRequestId = pendingRequestId ?: session?.requestId
        RemoteAssistLogger.logDebug(
            "session.finishForEndedOrStale trigger=$trigger pageRequestId=$pageRequestId " +
                    "managerRequestId=${state.session?.requestId} status=${state.statusText}"
        )
        mainHandler.removeCallbacks(hideControlsRunnable)
        mainHandler.removeCallbacks(timerRunnable)
        mainHandler.removeCallbacks(delayedStopRunnable)
        setScreenKeepAwake(false, trigger)
        // Sharer pages never toast, and a status is shown only once per request.
        if (!isSharerSession() && !errorShown && isMeaningfulStatus(state.statusText)) {
            errorShown = true
            Toast.makeText(this, state.statusText, Toast.LENGTH_SHORT).show()
        }
        if (!isFinishing && !isDestroyed) {
            finish()
        }
    }

    private fun leaveRtcChannel() {
        // The completed-join flag is passed so the manager can tell whether a leave is needed.
        RtcSessionManager.leave(joiningRtc, "session")
    }

    /**
     * Clears per-request flags when a new intent carries a different request. The service binding
     * and listener registration are left as they are.
     */
    private fun resetSessionState() {
        joiningRtc = false
        sharingScreen = false
        autoStartRequested = false
        errorShown = false
        rtcEntered = false
        joiningRequestId = null
        inPictureInPicture = false
        pipEntered = false
        micMuted = false
        controlsVisible = true
        viewState.reset()
    }

    private fun closeSessionAndFinish() {
        val s = session
        RemoteAssistLogger.logDebug("session.closeSessionAndFinish outgoing=${s?.isOutgoing()} roomId=${s?.roomId}")
        RemoteAssistEndType.end(
            applicationContext,
            RemoteAssistEndType.EndReason.LOCAL_HANGUP,
            true,
            sessionKey
        )
    }

    private fun endSessionForUiDismiss(trigger: String) {
        // Ends only if this page's request is still the global one and the outgoing page is not
        // changing configuration, already ending, or in picture-in-picture.
        if (!canEnterPip()) return
        RemoteAssistLogger.logDebug(
            "session.endSessionForUiDismiss trigger=$trigger roomId=${session?.roomId} " +
                    "rtcUid=${session?.rtcUid}"
        )
        RemoteAssistEndType.end(
            applicationContext,
            RemoteAssistEndType.EndReason.CALLER_UI_DISMISSED,
            true,
            sessionKey
        )
    }

    private fun postRemoteVideoState(userId: Long, rendered: Boolean = false, width: Int = 0, height: Int = 0) {
        // The key is captured on the callback thread and re-checked on the UI thread against both
        // this page and the global session. Frames from an earlier request or another peer are
        // dropped.
        val key = sessionKey ?: return
        runOnUiThread {
            val currentSession = session ?: return@runOnUiThread
            if (key == sessionKey &&
                key == RemoteAssistEndType.sessionKey(RemoteAssistSession.currentState().session) &&
                currentSession.isOutgoing() &&
                currentSession.peerRtcUid == userId
            ) {
                // The state is updated for the request before the frame is recorded, so
                // onFrameRendered and onFrameDecoded apply to the current request.
                viewState.update(
                    currentSession.requestId,
                    currentSession.isWaitingForShare(),
                    SystemClock.elapsedRealtime()
                )
                if (rendered) {
                    viewState.onFrameRendered(currentSession.requestId, SystemClock.elapsedRealtime())
                } else {
                    viewState.onFrameDecoded(currentSession.requestId, width, height)
                }
                updateSessionUi()
            }
        }
    }

    private fun notifyPermissionDenied() {
        RemoteAssistEndType.end(
            applicationContext,
            RemoteAssistEndType.EndReason.PERMISSION_DENIED,
            true,
            sessionKey
        )
    }
}
