package cn.obbenix.nim.ui.remoteassist

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import cn.obbenix.nim.R
import cn.obbenix.nim.sdk.remoteassist.AudioPermissionChecker
import cn.obbenix.nim.sdk.remoteassist.RemoteAssistEndType
import cn.obbenix.nim.sdk.remoteassist.RemoteAssistLogger
import cn.obbenix.nim.sdk.remoteassist.RemoteAssistSession
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import app.support.PermissionHelper
import media.AudioSettings

/**
 * UI wrapper for starting MediaProjection in the remote assist flow.
 */
class RemoteAssistScreenSharePermissionActivity : AppCompatActivity() {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var sessionInfo: RemoteAssistEndType.DispatchInfo? = null

    private var micMuted: Boolean = false
    private var micRequested: Boolean = false

    private val stateListener = SessionStateListener()

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the activity reaches STARTED; registering later throws.
     */
    private val screenCaptureLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onScreenCaptureResult(this, result)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val session = RemoteAssistSession.currentSession()
        // Captured once at creation and not refreshed in onNewIntent. The capture result is
        // matched against this requestId, and the same info is passed when ending the session.
        sessionInfo = RemoteAssistEndType.sessionKey(session)
        RemoteAssistSession.registerListener(stateListener)
        RemoteAssistLogger.logDebug("permissionActivity.onCreate transparent session=${session?.requestId} inAppFloating=true")
        ensureAudioPermission()
    }

    override fun onDestroy() {
        // Drops a pending delayed screen-capture start along with any other queued callbacks.
        mainHandler.removeCallbacksAndMessages(null)
        RemoteAssistSession.unregisterListener(stateListener)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val session = RemoteAssistSession.currentSession()
        RemoteAssistLogger.logDebug("permissionActivity.onNewIntent session=${session?.requestId}")
        ensureAudioPermission()
    }

    private fun ensureAudioPermission() {
        val session = RemoteAssistSession.currentSession()
        val awaiting = session?.awaiting
        val hasAudio = AudioPermissionChecker.hasPermission(this)
        RemoteAssistLogger.logDebug(
            "permissionActivity.ensureAudio session=${session?.requestId}/${session?.phase} " +
                "awaiting=$awaiting hasAudio=$hasAudio"
        )
        // With no session, or one no longer awaiting, there is nothing to authorize, so the
        // transparent activity closes without ending anything.
        if (session == null || !session.awaiting) {
            finish()
            return
        }
        if (AudioPermissionChecker.hasPermission(this)) {
            requestScreenCapture(micMuted = false)
            return
        }

        // A denied microphone does not abort sharing. The mic default is turned off, the user is
        // told, and screen capture continues muted.
        PermissionHelper.requestPermissions(
            this,
            permissions = *arrayOf(Manifest.permission.RECORD_AUDIO),
            onGranted = { _, _ ->
                RemoteAssistLogger.logDebug("permissionActivity.audioPermission granted")
                requestScreenCapture(micMuted = false)
            },
            onDenied = { _, _ ->
                RemoteAssistLogger.logDebug("permissionActivity.audioPermission denied")
                AudioSettings.setMicDefaultOff(true)
                showToast(getString(R.string.remote_assist_mic_permission_default_off))
                requestScreenCapture(micMuted = true)
            }
        )
    }

    private fun requestScreenCapture(micMuted: Boolean) {
        // onNewIntent re-runs ensureAudioPermission, so this flag allows at most one capture
        // prompt per activity instance. It is never reset, and later calls only log and return.
        if (micRequested) {
            RemoteAssistLogger.logDebug("permissionActivity.requestScreenCapture skippedAlreadyRequested")
            return
        }
        this.micMuted = micMuted
        micRequested = true

        RemoteAssistLogger.logDebug("permissionActivity.requestScreenCapture launch micMuted=$micMuted")
        screenCaptureLauncher.launch(createScreenCaptureIntent(this))
    }

    private fun notifyPermissionDenied() {
        RemoteAssistEndType.end(
            applicationContext,
            RemoteAssistEndType.EndReason.PERMISSION_DENIED,
            called = true,
            sessionInfo = sessionInfo
        )
        finish()
    }

    private fun showToast(text: String) {
        val toast = Toast.makeText(this, text, Toast.LENGTH_SHORT)
        WindowShowInjector.toastShow(toast)
        toast.show()
    }

    private inner class SessionStateListener : RemoteAssistSession.SessionListener {
        override fun onSessionStateChanged(state: RemoteAssistSession.SessionState) {
            // This reacts only to the session disappearing. The isFinishing check avoids finishing
            // twice.
            if (state.session == null && !isFinishing) {
                RemoteAssistLogger.logDebug("permissionActivity.handleStateChange sessionEnded finish")
                finish()
            }
        }
    }

    companion object {

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        private fun createScreenCaptureIntent(context: Context): Intent {
            val manager = context.getSystemService(Context.MEDIA_PROJECTION_SERVICE)
                    as MediaProjectionManager
            return manager.createScreenCaptureIntent()
        }

        /**
         * A companion function, so the activity is passed in explicitly to reach its private
         * state.
         */
        private fun onScreenCaptureResult(
            activity: RemoteAssistScreenSharePermissionActivity,
            result: ActivityResult
        ) {
            val session = RemoteAssistSession.currentSession()
            // A result for a different request, or for a session that stopped awaiting, is dropped
            // by finishing without ending the session.
            if (session == null ||
                session.requestId != activity.sessionInfo?.requestId ||
                !session.awaiting
            ) {
                activity.finish()
                return
            }

            // The mic stays muted if audio was denied earlier or if the permission is missing at
            // result time.
            val finalMicMuted = activity.micMuted || !AudioPermissionChecker.hasPermission(activity)
            RemoteAssistLogger.logDebug(
                "permissionActivity.screenCaptureResult " +
                    "resultCode=${result.resultCode} dataNull=${result.data == null} " +
                    "micMuted=$finalMicMuted " +
                    "session=${session.requestId}/${session.phase}/${session.roomId} " +
                    "awaiting=${session.awaiting}"
            )

            val data = result.data
            // A cancelled prompt or a missing projection intent ends the session with
            // PERMISSION_DENIED.
            if (result.resultCode != Activity.RESULT_OK || data == null || !session.awaiting) {
                activity.showToast(
                    activity.getString(R.string.screen_capture_request_denied)
                )
                activity.notifyPermissionDenied()
                return
            }

            // Copied out before resetState(), so the delayed start uses these values rather than
            // rereading the session.
            val requestId = session.requestId
            val roomId = session.roomId
            val rtcUid = session.rtcUid
            RemoteAssistSession.resetState()

            RemoteAssistLogger.logDebug(
                "permissionActivity.delayStartScreenCapture requestId=$requestId delayMs=$SCREEN_CAPTURE_START_DELAY_MS"
            )
            // If the activity is destroyed within the delay, onDestroy removes this callback and
            // sharing never starts.
            activity.mainHandler.postDelayed({
                delayStartScreenCapture(
                    requestId = requestId,
                    activity = activity,
                    roomId = roomId,
                    rtcUid = rtcUid,
                    data = data,
                    micMuted = finalMicMuted
                )
            }, SCREEN_CAPTURE_START_DELAY_MS)
        }

        private fun delayStartScreenCapture(
            requestId: String,
            activity: RemoteAssistScreenSharePermissionActivity,
            roomId: String,
            rtcUid: Long,
            data: Intent,
            micMuted: Boolean
        ) {
            val manager = RemoteAssistSession

            val currentSession = manager.currentSession()
            // After the delay, the start happens only if the same request is still current.
            // Otherwise the activity just finishes.
            if (currentSession?.requestId != requestId) {
                RemoteAssistLogger.logDebug(
                    "permissionActivity.delayStartScreenCapture skipped " +
                        "requestId=$requestId current=${currentSession?.requestId}/${currentSession?.phase}"
                )
                activity.finish()
                return
            }

            RemoteAssistLogger.logDebug(
                "permissionActivity.delayStartScreenCapture start requestId=$requestId " +
                    "roomId=$roomId rtcUid=$rtcUid"
            )
            RemoteAssistScreenShareService.startSharing(
                context = activity.applicationContext,
                roomId = roomId,
                rtcUid = rtcUid,
                projectionData = data,
                micMuted = micMuted
            )
            activity.finish()
        }

        /**
         * Wait between a granted projection result and starting the share service, for example 600
         * ms.
         */
        private const val SCREEN_CAPTURE_START_DELAY_MS = 600L
    }
}
