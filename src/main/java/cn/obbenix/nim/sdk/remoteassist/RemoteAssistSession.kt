package cn.obbenix.nim.sdk.remoteassist

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.nim.RemoteAssistRepository
import cn.obbenix.nim.R
import cn.obbenix.nim.api.pojo.RemoteAssistEndRequest
import cn.obbenix.nim.ui.remoteassist.RemoteAssistScreenSharePermissionActivity
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.avsignalling.SignallingService
import com.netease.nimlib.sdk.avsignalling.SignallingServiceObserver
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType
import com.netease.nimlib.sdk.avsignalling.model.CallExParam
import com.netease.nimlib.sdk.avsignalling.model.JoinAndAcceptParam
import com.netease.nimlib.sdk.avsignalling.model.SignallingPushConfig
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 远程协助协调器: the one assist flow of this device (an outgoing call or an accepted invite, and a
 * pending incoming invite), its signalling, and the pages that listen to it.
 */
object RemoteAssistSession : RemoteAssistContext, RemoteAssistDelegate, SessionAccessor {

    private const val SCENE = "remote_assist"
    private val mainHandler = Handler(Looper.getMainLooper())
    private val repository = RemoteAssistRepository()
    private val listeners = CopyOnWriteArrayList<SessionListener>()
    private val signals by lazy { InviteSignalHandler(this) }
    private val inviteTimeout = Runnable { signals.onInviteTimeout("timeout") }
    private var statusText = ""
    private var started = 0
    private var wasInForeground = false

    override lateinit var appContext: Context
    override val signallingService: SignallingService get() = NIMClient.getService(SignallingService::class.java)
    override var session: AssistSession? = null
    override var pendingInvite: InviteInfo? = null

    interface SessionListener {
        fun onSessionStateChanged(state: SessionState)
    }

    data class SessionState(val session: AssistSession?, val statusText: String)

    private enum class Availability { READY, RECOVERING }

    /** Signalling waits while IM signs in again. */
    private fun currentAvailability() = if (NIMClient.getStatus() == StatusCode.LOGINED) Availability.READY else Availability.RECOVERING

    /** Listens to signalling and to the app's pages, once IM is set up. */
    fun init(context: Context) {
        appContext = context.applicationContext
        (appContext as Application).registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        NIMClient.getService(SignallingServiceObserver::class.java).observeOnlineNotification({ signals.onOnlineEvent(it) }, true)
    }

    fun currentState() = SessionState(session, statusText)

    fun currentSession() = session

    fun registerListener(listener: SessionListener) = listeners.addIfAbsent(listener)

    fun unregisterListener(listener: SessionListener) = listeners.remove(listener)

    /** Calls [info]'s callee, whom the back-end set up the assist with; null when IM is out or a flow runs. */
    fun startCall(info: InviteParams, peerName: String, peerAvatar: String): AssistSession? {
        if (currentAvailability() != Availability.READY) {
            logInfo(appContext.getString(R.string.remote_assist_no_login))
            return null
        }
        if (pendingInvite != null || session != null) return null
        val call = AssistSession(info.sessionId, info.requestId, null, info.roomId, info.channelName.ifBlank { info.roomId }, info.calleeAccid,
            info.callerRtcUid, info.callerRtcToken, info.calleeRtcUid, true, peerName, peerAvatar)
        session = call
        val payload = InvitePayloadCodec.buildPayload(info, SCENE)
        val param = CallExParam.CallExParamBuilder(ChannelType.VIDEO, info.calleeAccid, info.requestId).withChannelName(call.channelName)
            .withSelfUid(info.callerRtcUid).withOfflineEnable(true).withCustomInfo(payload).withPushConfig(buildPushConfig(info.callerName, payload)).build()
        signallingService.callEx(param).setCallback(object : RequestCallback<com.netease.nimlib.sdk.avsignalling.model.CallExResult> {
            override fun onSuccess(param: com.netease.nimlib.sdk.avsignalling.model.CallExResult?) {
                call.channelId = param?.channelFullInfo?.channelId
                if (session !== call) {
                    call.channelId?.takeIf { it.isNotBlank() }?.let {
                        signallingService.cancelInvite(InviteParamBuilder(it, call.peerAccid, call.requestId).customInfo("hangup").offlineEnabled(true))
                    }
                    return
                }
                mainHandler.postDelayed(inviteTimeout, info.ttlMs)
                logInfo(appContext.getString(R.string.remote_assist_calling_desc))
                dismiss()
            }

            override fun onFailed(code: Int) = failCall(code.toString())

            override fun onException(exception: Throwable?) = failCall(exception?.message.orEmpty())
        })
        return session
    }

    private fun failCall(reason: String) {
        RemoteAssistLogger.logWarning("startCall.failed $reason")
        session = null
        logInfo(appContext.getString(R.string.remote_assist_call_start_failed))
        dismiss()
    }

    private fun buildPushConfig(callerName: String, payload: String) = SignallingPushConfig(true,
        appContext.getString(R.string.remote_assist_incoming_popup_title), CallerNameResolver.buildInvitationText(appContext, callerName, null),
        PushPayloadBuilder.buildPushPayload(payload))

    /** The user accepts [invite]; false when it is no longer the pending one. */
    fun acceptInvite(invite: InviteInfo): Boolean {
        if (pendingInvite?.requestId != invite.requestId) return false
        val extras = invite.extras
        val accepted = AssistSession(extras.sessionId, invite.requestId, invite.channelId, invite.roomId, invite.channelName, invite.callerAccid,
            extras.calleeRtcUid, extras.calleeRtcToken, extras.callerRtcUid, false, CallerNameResolver.resolveDisplayName(appContext, extras.callerName, invite.callerAccid))
        val param = JoinAndAcceptParam.JoinAndAcceptParamBuilder(invite.channelId.orEmpty(), invite.fromAccountId, invite.requestId)
            .withSelfUid(accepted.rtcUid).withOfflineEnable(true).build()
        signallingService.joinAndAccept(param).setCallback(object : RequestCallback<com.netease.nimlib.sdk.avsignalling.model.JoinAndAcceptResult> {
            override fun onSuccess(param: com.netease.nimlib.sdk.avsignalling.model.JoinAndAcceptResult?) {
                pendingInvite = null
                accepted.phase = AssistSession.Phase.ACCEPTED
                session = accepted
                IncomingCallDialogManager.dismissDialog()
                IncomingCallNotifier.cancelNotification(appContext)
                logInfo(appContext.getString(R.string.remote_assist_status_call_connected))
                // The sharer's side asks for the screen (and the mic) on its own page.
                appContext.startActivity(Intent(appContext, RemoteAssistScreenSharePermissionActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                dismiss()
            }

            override fun onFailed(code: Int) = logInfo(appContext.getString(R.string.remote_assist_accept_failed))

            override fun onException(exception: Throwable?) = logInfo(appContext.getString(R.string.remote_assist_accept_failed))
        })
        return true
    }

    fun rejectInvite() {
        val invite = pendingInvite ?: return
        pendingInvite = null
        clearState()
        IncomingCallNotifier.cancelNotification(appContext)
        signallingService.rejectInvite(InviteParamBuilder(invite.channelId.orEmpty(), invite.fromAccountId, invite.requestId).customInfo("hangup").offlineEnabled(true))
            .setCallback(RequestResultCallback("rejectInvite", Ref.ObjectRef<Runnable>().apply { element = Runnable { dismiss() } }))
    }

    /** Shows the invite over the page in front, or as a notification while the app is away. */
    fun showIncomingInvite(invite: InviteInfo?) {
        if (!IncomingCallDialogManager.showIncomingCall(invite) && invite != null && !isAppInForeground()) IncomingCallNotifier.showNotification(appContext, invite)
    }

    /** Tells the other side the flow ended: an unanswered call is cancelled, else the channel closed. */
    internal fun hangUp(ended: AssistSession, reasonCode: String) {
        val channelId = ended.channelId?.takeIf { it.isNotBlank() } ?: return
        if (ended.outgoing && ended.phase == AssistSession.Phase.CALLING) {
            signallingService.cancelInvite(InviteParamBuilder(channelId, ended.peerAccid, ended.requestId).customInfo(reasonCode).offlineEnabled(true))
        } else {
            signallingService.close(channelId, true, reasonCode)
        }
    }

    /** Drops the ended flow and tells the pages; the back-end hears of the end. */
    internal fun finishSession(ended: AssistSession, type: Int, status: String) {
        if (session !== ended) return
        session = null
        clearState()
        ended.phase = AssistSession.Phase.ENDED
        endReport(RemoteAssistEndRequest(ended.sessionId, ended.roomId, type), ended.sessionId, ended.roomId, type,
            kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO))
        logInfo(status)
        dismiss()
    }

    fun updateJoinState(requestId: String, roomId: String, joined: Boolean) {
        session?.takeIf { it.requestId == requestId && it.roomId == roomId }?.joined = joined
    }

    fun reportJoinFailure(failed: AssistSession?, result: Int) = RemoteAssistLogger.logWarning("rtc.joinFailed requestId=${failed?.requestId} result=$result")

    fun reportDisconnect(failed: AssistSession?, reason: Int) = RemoteAssistLogger.logWarning("rtc.disconnect requestId=${failed?.requestId} reason=$reason")

    fun markCaptureStarted(sharing: AssistSession?) = RemoteAssistLogger.logState("captureStarted", sharing)

    /** The screen permission is used: the sharer's side shares from here on. */
    fun resetState() {
        session?.phase = AssistSession.Phase.SHARING
        dismiss()
    }

    fun markSharing() = resetState()

    fun recordInviteReceived(invite: InviteInfo?) = RemoteAssistLogger.logState("invite.received", pendingInvite = invite)

    fun recordInviteCanceled(requestId: String) = RemoteAssistLogger.logDebug("invite.canceled requestId=$requestId")

    fun recordInviteRejected(session: AssistSession?, reason: String) = RemoteAssistLogger.logState("invite.rejected", session, extra = "reason=$reason")

    fun recordOutgoingTimeout(session: AssistSession) = RemoteAssistLogger.logState("invite.outgoingTimeout", session)

    fun recordIncomingTimeout(invite: InviteInfo) = RemoteAssistLogger.logState("invite.incomingTimeout", pendingInvite = invite)

    override fun logInfo(message: String) {
        statusText = message
        RemoteAssistLogger.logDebug("status $message")
    }

    override fun logWarning(message: String) = RemoteAssistLogger.logWarning(message)

    override fun handleEvent(requestId: String, channelId: String?, event: SessionEvent): Boolean {
        val current = session?.takeIf { it.requestId == requestId && (channelId.isNullOrBlank() || it.channelId.isNullOrBlank() || it.channelId == channelId) } ?: return false
        if (event != SessionEvent.CALLEE_ACCEPTED || current.phase != AssistSession.Phase.CALLING) return false
        current.phase = AssistSession.Phase.ACCEPTED
        return true
    }

    override fun clearState() = mainHandler.removeCallbacks(inviteTimeout)

    /** The calling stage is over: the call page goes on to the shared screen. */
    override fun finishCall() = clearState()

    override fun hangUp() {
        session?.let { RemoteAssistEndType.end(appContext, RemoteAssistEndType.EndReason.LOCAL_HANGUP, true, RemoteAssistEndType.sessionKey(it)) }
    }

    /** Tells every listening page the state now. */
    override fun dismiss() {
        val state = currentState()
        mainHandler.post { listeners.forEach { it.onSessionStateChanged(state) } }
    }

    private fun complete(tag: String, runnable: Ref.ObjectRef<Runnable>, result: String) {
        RemoteAssistLogger.logDebug("$tag.$result")
        runnable.element?.let(mainHandler::post)
    }

    private fun isAppInForeground() = started > 0

    /** Puts a pending invite in front of the page the user comes to. */
    private val foregroundListener = object {
        fun onActivityResumed(activity: Activity) {
            pendingInvite?.let { IncomingCallDialogManager.show(activity, it) }
        }

        fun onAppForeground() = IncomingCallNotifier.cancelNotification(appContext)

        fun onAppBackground() {
            pendingInvite?.let { IncomingCallNotifier.showNotification(appContext, it) }
        }
    }

    // Keeps polling while the session is recovering; the latest state is written back into the shared ref.
    private suspend fun pollAvailability(availability: Ref.ObjectRef<Availability>): Boolean {
        while (availability.element == Availability.RECOVERING) {
            delay(200)
            availability.element = currentAvailability()
        }
        return true
    }

    private fun endReport(request: RemoteAssistEndRequest, sessionId: String, roomId: String, type: Int, reportScope: CoroutineScope) {
        reportScope.launch {
            runCatching { repository.endRemoteAssist(request) }
                .onSuccess { RemoteAssistLogger.logDebug("endReport.success sessionId=$sessionId roomId=$roomId type=$type") }
                .onFailure {
                    RemoteAssistLogger.logError("endReport.failed sessionId=$sessionId roomId=$roomId type=$type", it)
                }
            // The scope is cancelled after this single report, success or failure, so anything
            // launched on it later will not run.
            reportScope.cancel("endReport.completed")
        }
    }

    /**
     * Every outcome goes to complete with the same tag and runnable; only the result string
     * differs.
     */
    private class RequestResultCallback(
        private val tag: String,
        private val runnable: Ref.ObjectRef<Runnable>,
    ) : RequestCallback<Void> {
        override fun onSuccess(param: Void?) {
            complete(tag, runnable, "success")
        }

        override fun onException(throwable: Throwable?) {
            // A null throwable is recorded as "exception:unknown".
            complete(tag, runnable, "exception:${throwable?.javaClass?.simpleName ?: "unknown"}")
        }

        override fun onFailed(code: Int) {
            complete(tag, runnable, "failed:$code")
        }
    }

    class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

        override fun onActivityDestroyed(activity: Activity) {
            // Drops the incoming-call dialog together with its host activity, so it is not left
            // tied to a destroyed window.
            IncomingCallDialogManager.dismissIfShownIn(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            // Listener work is posted to mainHandler, so it runs after this lifecycle callback has
            // returned rather than inside it.
            mainHandler.post {
                RemoteAssistCallManager.onActivityPaused(activity)
            }
        }

        override fun onActivityResumed(activity: Activity) {
            mainHandler.post {
                foregroundListener.onActivityResumed(activity)
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

        override fun onActivityStarted(activity: Activity) {
            started++
            val inForeground = isAppInForeground()
            // Fires only on a background-to-foreground change; starting another activity while
            // already in front posts nothing.
            if (inForeground && !wasInForeground) {
                mainHandler.post {
                    foregroundListener.onAppForeground()
                }
            }
            // Updated on every start and stop so the next callback compares against the latest
            // state.
            wasInForeground = inForeground
        }

        override fun onActivityStopped(activity: Activity) {
            started--
            val inForeground = isAppInForeground()
            if (!inForeground && wasInForeground) {
                mainHandler.post {
                    foregroundListener.onAppBackground()
                }
            }
            wasInForeground = inForeground
        }
    }
}

/** 一次远程协助: the call from this device ([outgoing]) or the accepted invite, with both sides' RTC seats. */
class AssistSession(
    val sessionId: String,
    val requestId: String,
    var channelId: String?,
    val roomId: String,
    val channelName: String,
    val peerAccid: String,
    val rtcUid: Long,
    val rtcToken: String,
    val peerRtcUid: Long,
    val outgoing: Boolean,
    val peerName: String = "",
    val peerAvatar: String = "",
) {
    enum class Phase { CALLING, ACCEPTED, SHARING, ENDED }

    var phase = Phase.CALLING
    var joined = false
    val fromAccountId get() = peerAccid
    val localUid get() = rtcUid
    val peerUid get() = peerRtcUid
    val active get() = phase == Phase.ACCEPTED || phase == Phase.SHARING

    /** The sharer's side waits for the user to grant the screen. */
    val awaiting get() = !outgoing && phase == Phase.ACCEPTED

    fun isOutgoing() = outgoing
    fun isActive() = active
    fun canJoinRtc() = outgoing && active
    fun isRtcJoined() = joined
    fun isScreenSharer() = !outgoing
    fun isIncomingShare() = awaiting
    fun isWaitingForShare() = outgoing && phase == Phase.ACCEPTED
    fun rtcJoinInfo() = RemoteAssistRtcJoinInfo(roomId, channelName, rtcUid, rtcToken, peerRtcUid)

    /** This session as the coordinator holds it now (null once it ended). */
    fun resolve() = RemoteAssistSession.session?.takeIf { it.requestId == requestId }

    companion object {
        /** A session told by a page's extras: [rtc] holds both seats. */
        fun create(peerAccid: String, channelId: String?, requestId: String, rtc: RemoteAssistRtcJoinInfo, outgoing: Boolean) =
            AssistSession("", requestId, channelId, rtc.roomId, rtc.resolvedChannelName, peerAccid, rtc.rtcUid, rtc.rtcToken, rtc.peerRtcUid, outgoing)
    }
}

/** A pending incoming invite, with what its payload told ([extras]). */
data class InviteInfo(
    val fromAccountId: String,
    val channelId: String?,
    val requestId: String,
    val channelName: String,
    val extras: InviteExtras = InviteExtras.EMPTY,
) {
    val roomId get() = extras.roomId.ifBlank { channelName }
    val callerAccid get() = extras.callerAccid.ifBlank { fromAccountId }
    val callerName get() = extras.callerName
    val callerRtcUid get() = extras.callerRtcUid
    val calleeRtcUid get() = extras.calleeRtcUid
}

enum class SessionEvent { CALLEE_ACCEPTED }
