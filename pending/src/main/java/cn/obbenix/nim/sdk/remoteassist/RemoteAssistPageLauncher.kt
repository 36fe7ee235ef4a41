package cn.obbenix.nim.sdk.remoteassist

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import activity.ActivityStack
import cn.obbenix.nim.ui.remoteassist.RemoteAssistSessionActivity

/**
 * 会话页/弹窗拉起职责。
 */
internal class RemoteAssistPageLauncher(
    private val store: RemoteAssistSessionAccessor
) {
    /**
     * Retries are posted to the main thread, where the dialog and activities are handled.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var lastCallerSessionId: String? = null
    private var lastCalleeSessionId: String? = null
    private var retryRequestId: String? = null
    private var retryCount = 0
    private val retryRunnable = Runnable { retryShow() }

    /**
     * Retries are per request id. A new id resets the count, and at most four retries run: the
     * first after 250 ms, then 600 ms each, about 2.05 s in total. The count rises in retryShow,
     * so calling this again before the runnable fires only reschedules it.
     */
    fun scheduleRetry(requestId: String?) {
        if (requestId.isNullOrBlank()) return
        if (retryRequestId != requestId) {
            retryRequestId = requestId
            retryCount = 0
        }
        if (retryCount >= 4) {
            RemoteAssistLogger.logWarning("incomingInvite.retryShow giveUp requestId=$requestId")
            return
        }
        handler.removeCallbacks(retryRunnable)
        val delayMs = if (retryCount == 0) 250L else 600L
        handler.postDelayed(retryRunnable, delayMs)
    }

    private fun retryShow() {
        // The retry is dropped if the invite is gone or has been replaced by another request.
        val pendingInvite = store.getPendingInvite() ?: return
        if (pendingInvite.requestId() != retryRequestId) return
        retryCount += 1
        RemoteAssistLogger.logDebug(
            "incomingInvite.retryShow requestId=${pendingInvite.requestId()} count=$retryCount top=${ActivityStack.getInstance().topActivity?.javaClass?.simpleName}"
        )
        routeToSession(ActivityStack.getInstance().topActivity)
    }

    /**
     * Stale ids are cleared before refreshFromSession, so it compares against the current session.
     */
    fun onActivityResumed(activity: Activity) {
        clearStaleSessionIds()
        routeToSession(activity)
        refreshFromSession()
    }

    fun clearRetry() {
        retryRequestId = null
        retryCount = 0
        handler.removeCallbacks(retryRunnable)
    }

    fun reset() {
        clearRetry()
        IncomingCallDialogManager.instance.dismissDialog()
    }

    // 有待处理邀请时，在栈顶页面重新展示来电。
    fun refreshTopActivity() {
        if (store.getPendingInvite() != null) {
            routeToSession(ActivityStack.getInstance().topActivity)
        }
    }

    fun refreshOn(activity: Activity? = ActivityStack.getInstance().topActivity) {
        clearStaleSessionIds()
        routeToSession(activity)
        refreshFromSession()
    }

    private fun routeToSession(activity: Activity?) {
        if (activity == null) return
        // Prefers the current top activity and falls back to the given one. If both are finishing,
        // nothing is shown or dismissed.
        val targetActivity = ActivityStack.getInstance().topActivity?.takeIf { !it.isFinishing }
            ?: activity.takeIf { !it.isFinishing }
            ?: return

        if (store.getPendingInvite() != null) {
            // A false result means the dialog could not be shown yet, so another retry is
            // scheduled.
            if (IncomingCallDialogManager.instance.showIncomingCall(store.getPendingInvite())) {
                clearRetry()
            } else {
                scheduleRetry(store.getPendingInvite()?.requestId())
            }
        } else {
            clearRetry()
            IncomingCallDialogManager.instance.dismissDialog()
        }

        val session = store.getSession()
        if (session != null && session.isActive() && session.canShowPage()) {
            RemoteAssistCallManager.instance.openSessionPage(targetActivity, session)
        } else {
            RemoteAssistCallManager.instance.dismissAll()
        }
    }

    /**
     * Forgets the last launched id once the session no longer matches that direction, so the next
     * session of that direction gets its page launched.
     */
    private fun clearStaleSessionIds() {
        val session = store.getSession()
        if (session?.isIncoming() != true) {
            lastCalleeSessionId = null
        }
        if (session?.isOutgoing() != true) {
            lastCallerSessionId = null
        }
        if (store.getPendingInvite() == null) {
            clearRetry()
        }
    }

    private fun refreshFromSession() {
        val session = store.getSession() ?: return
        when {
            session.isIncoming() -> launchCalleeSessionPageIfNeeded(session)
            session.isOutgoing() -> launchCallerSessionPageIfNeeded(session)
        }
    }

    private fun launchCalleeSessionPageIfNeeded(currentSession: RemoteAssistSession) {
        // Each session id launches the page at most once. If a session page is already on top, the
        // id is recorded without starting it again.
        if (lastCalleeSessionId == currentSession.sessionId()) return
        val topActivity = ActivityStack.getInstance().topActivity
        if (topActivity is RemoteAssistSessionActivity && !topActivity.isFinishing) {
            lastCalleeSessionId = currentSession.sessionId()
            return
        }
        lastCalleeSessionId = currentSession.sessionId()
        val intent = RemoteAssistSessionActivity.buildIntent(
            store.getAppContext(),
            currentSession
        ).apply {
            // NEW_TASK is needed because the intent is started from the application context.
            // CLEAR_TOP with SINGLE_TOP reuses an existing session page instead of stacking a new
            // one.
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
        }
        store.getAppContext().startActivity(intent)
    }

    private fun launchCallerSessionPageIfNeeded(currentSession: RemoteAssistSession) {
        if (lastCallerSessionId == currentSession.sessionId()) return
        val topActivity = ActivityStack.getInstance().topActivity
        RemoteAssistLogger.logState(
            "launchCallerSessionPageIfNeeded",
            currentSession,
            null,
            null,
            "topActivity=${topActivity?.javaClass?.simpleName} topFinishing=${topActivity?.isFinishing}"
        )
        if (topActivity is RemoteAssistSessionActivity && !topActivity.isFinishing) {
            lastCallerSessionId = currentSession.sessionId()
            return
        }
        lastCallerSessionId = currentSession.sessionId()
        val intent = RemoteAssistSessionActivity.buildIntent(
            store.getAppContext(),
            currentSession
        ).apply {
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
        }
        store.getAppContext().startActivity(intent)
    }
}
