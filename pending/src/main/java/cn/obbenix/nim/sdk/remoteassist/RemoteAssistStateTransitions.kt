package cn.obbenix.nim.sdk.remoteassist

import cn.obbenix.nim.sdk.remoteassist.RemoteAssistSessionManager.RemoteAssistSession
import cn.obbenix.nim.sdk.remoteassist.RemoteAssistSessionManager.SessionPhase
import cn.obbenix.nim.sdk.remoteassist.RemoteAssistStateMachine.SessionSnapshot
import cn.obbenix.nim.sdk.remoteassist.RemoteAssistStateMachine.SessionStateChange

/**
 * Transitions act only on store.session, and only for events whose requestId and channelId match
 * it.
 */
internal class RemoteAssistStateTransitions(
    private val store: RemoteAssistDelegate,
) {
    /**
     * Returns true only when the phase actually changes. A repeated event that leaves the phase
     * unchanged returns false without logging. A transition the reducer rejects is logged and
     * returns false.
     */
    fun acceptIncoming(requestId: String, channelId: String?): Boolean {
        val session = store.session ?: return false
        if (!matchesSession(session, requestId, channelId)) return false
        val nextPhase = nextPhase(session, SessionEvent.CALLEE_ACCEPTED)
        if (nextPhase != null) {
            if (session.phase == nextPhase) return false
            session.phase = nextPhase
            return true
        }
        RemoteAssistLogger.logWarning(
            "stateMachine.phaseRejected incomingAccepted requestId=$requestId channelId=$channelId",
        )
        return false
    }

    /**
     * The consume event is applied only while screen permission is pending, but dismiss always
     * runs.
     */
    fun consumeScreenPermission() {
        val session = store.session ?: return
        if (session.screenPermissionPending) {
            applyEvent(session.requestId, session.channelId, SessionEvent.SCREEN_PERMISSION_PAGE_CONSUMED)
        }
        store.dismiss()
    }

    /**
     * A null or blank channelId matches any session with the same requestId. A session without a
     * channelId also matches any channel. For example, session channel null and event "c1"
     * matches, but session "c2" and event "c1" does not.
     */
    fun matchesSession(session: RemoteAssistSession, requestId: String, channelId: String?): Boolean {
        if (session.requestId != requestId) return false
        if (!channelId.isNullOrBlank()) {
            val currentChannelId = session.channelId
            if (!currentChannelId.isNullOrBlank() && session.channelId != channelId) return false
        }
        return true
    }

    fun applyEvent(requestId: String, channelId: String?, event: SessionEvent): Boolean {
        val session = store.session ?: return false
        if (!matchesSession(session, requestId, channelId)) return false
        val nextPhase = nextPhase(session, event)
        if (nextPhase != null) {
            if (session.phase == nextPhase) return false
            session.phase = nextPhase
            return true
        }
        RemoteAssistLogger.logWarning(
            "stateMachine.phaseRejected event=$event requestId=$requestId channelId=$channelId",
        )
        return false
    }

    fun onRtcStateChanged(requestId: String, channelId: String?, joined: Boolean) {
        val currentSession = store.session ?: return
        if (!matchesSession(currentSession, requestId, channelId)) return
        // Repeated join or leave reports are ignored here, so dismiss is not called again. The
        // result of applyEvent is not checked, so dismiss also runs when the reducer rejects the
        // event.
        if (currentSession.joined == joined) return
        applyEvent(requestId, channelId, if (joined) SessionEvent.RTC_JOINED else SessionEvent.RTC_LEFT)
        store.dismiss()
    }

    /**
     * Each call builds a fresh snapshot and timestamp. The returned phase is only proposed;
     * callers decide whether to store it.
     */
    fun nextPhase(session: RemoteAssistSession, event: SessionEvent): SessionPhase? {
        val snapshot = SessionSnapshot.from(session)
        val occurredAtMs = System.currentTimeMillis()
        val change = when (event) {
            SessionEvent.CALLEE_ACCEPTED -> SessionStateChange.CalleeAccepted(occurredAtMs, snapshot)
            SessionEvent.SCREEN_PERMISSION_PAGE_CONSUMED -> SessionStateChange.ScreenPermissionConsumed(occurredAtMs, snapshot, true)
            SessionEvent.RTC_JOINED -> SessionStateChange.RtcJoined(occurredAtMs, snapshot, 0L)
            SessionEvent.RTC_LEFT -> SessionStateChange.RtcLeft(occurredAtMs, snapshot)
        }
        return RemoteAssistSessionManager.reduceSessionPhase(change, session)
    }

}
