/*
 * Handles the signalling events of remote-assist invites. Online events enter through
 * onOnlineEvent and offline batches through onOfflineEvents; both reach dispatchEvent, which
 * routes each event by type to the invite, cancel, ack, close or leave handler. The handlers share
 * two pieces of state in the store: session, a call this side started or joined, and
 * pendingInvite, an incoming invite still awaiting an answer. Each handler checks these before
 * acting and clears them when it finishes. A time-limited set of cancelled request keys acts as a
 * barrier, so an invite whose cancel has already been seen is skipped. onInviteTimeout is called
 * from outside to cancel an outgoing call or reject a pending incoming one.
 */
package cn.obbenix.nim.sdk.remoteassist

import android.widget.Toast

import cn.obbenix.nim.R
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder
import com.netease.nimlib.sdk.avsignalling.constant.InviteAckStatus
import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType
import com.netease.nimlib.sdk.avsignalling.event.CanceledInviteEvent
import com.netease.nimlib.sdk.avsignalling.event.ChannelCloseEvent
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent
import com.netease.nimlib.sdk.avsignalling.event.InviteAckEvent
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent
import com.netease.nimlib.sdk.avsignalling.event.UserLeaveEvent

/**
 * 通知信令事件处理器。
 * 在线事件经 [onOnlineEvent] 进入 [dispatchEvent]；多个离线事件由 [onOfflineEvents] 批量处理。
 */
internal class InviteSignalHandler(private val store: RemoteAssistContext) {
    /**
     * Maps an invalidation key ("request:<id>", or "channel:<id>" when the request id is blank) to
     * its expiry time in epoch milliseconds; entries live INVALIDATION_TTL_MS and are pruned on
     * every mark or lookup.
     */
    private val invalidatedRequests = mutableMapOf<String, Long>()

    /**
     * 拒绝新邀请：本端忙线，主动上报 reject 给呼叫者。
     */
    private fun rejectIncomingInvite(invite: InvitedEvent, reason: String) {
        // The reason goes out as customInfo. On the caller side, rejectReasonText turns the exact
        // value "busy" into the busy text.
        store.signallingService.rejectInvite(
            InviteParamBuilder(invite.channelBaseInfo.channelId, invite.fromAccountId, invite.requestId)
                .customInfo(reason)
                .offlineEnabled(true)
        )
        store.logWarning("当前忙线，已自动拒绝来自 ${invite.fromAccountId} 的邀请")
        store.logInfo("当前已在协助中，已自动拒绝新邀请")
    }

    /**
     * 对端取消呼叫。
     *
     * 记录失效的邀请；若命中本地 pendingInvite，则清掉它并关闭「待处理」弹框。
     */
    private fun onInviteCanceled(data: CanceledInviteEvent) {
        // The cancel is marked before the match check. A cancel that matches no pending invite,
        // for example one arriving ahead of its invite, still blocks a later invite with the same
        // requestId for 120 s.
        markInvalidated(data.requestId, data.channelBaseInfo.channelId, "notification")
        // isCurrentInvite needs an exact requestId match; channel and account are compared only
        // when the event supplies them.
        if (!isCurrentInvite(data.requestId, data.channelBaseInfo.channelId, data.fromAccountId)) return
        store.logWarning("对方取消了邀请")
        store.pendingInvite = null
        store.clearState()
        IncomingCallDialogManager.dismissDialog()
        RemoteAssistSession.recordInviteCanceled(data.requestId)
        IncomingCallNotifier.cancelNotification(store.appContext)
        store.logInfo("对方已取消邀请")
        val toast = Toast.makeText(
            store.appContext,
            R.string.remote_assist_peer_hung_up,
            Toast.LENGTH_SHORT,
        )
        // The toast is handed to the injector before it is shown.
        WindowShowInjector.toastShow(toast)
        toast.show()
        store.dismiss()
    }

    /** 对端关闭通道。 */
    private fun onChannelClosed(closeEvent: ChannelCloseEvent) {
        // Needs a session whose non-blank channelId equals the event's; close events for any other
        // channel are ignored.
        if (!matchesActiveSession(closeEvent.channelBaseInfo.channelId, closeEvent.fromAccountId)) return
        val endReason = parseCloseReason(closeEvent.customInfo)
        store.logWarning("对端关闭了协助会话 reason=$endReason customInfo=${closeEvent.customInfo ?: ""}")
        RemoteAssistEndType.endFromRemote(store.appContext, endReason)
    }

    /** 收到邀请信令。 */
    private fun onInvited(invite: InvitedEvent) {
        // 1) 解析 customInfo
        val extras = InvitePayloadCodec.parseInvite(
            customInfo = invite.customInfo,
            inviteTimeoutMs = INVITE_TIMEOUT_MS
        )
        // Expiry is judged from the parsed payload with the 60 s INVITE_TIMEOUT_MS. The guards run
        // in this order: expired, then cancelled, then busy. Only an invite passing all three
        // becomes the pending invite.
        if (extras.isExpired()) {
            store.logWarning("忽略过期邀请 requestId=${invite.requestId}")
            return
        }
        // 2) 跳过已取消
        if (isInvalidated(invite.requestId, invite.channelBaseInfo.channelId)) {
            store.logWarning("忽略已取消邀请 requestId=${invite.requestId}")
            RemoteAssistLogger.logWarning("handleInvite.invalidated requestId=${invite.requestId} channelId=${invite.channelBaseInfo.channelId}")
            return
        }
        // 3) 已有会话 / 待处理邀请 → 忙线
        if (hasActiveSession()) {
            rejectIncomingInvite(invite, reason = "busy")
            return
        }
        // 4) 落地 pendingInvite
        store.pendingInvite = InviteInfo(
            fromAccountId = invite.fromAccountId,
            channelId = invite.channelBaseInfo.channelId,
            requestId = invite.requestId,
            channelName = InvitePayloadCodec.resolveChannelName(invite, INVITE_TIMEOUT_MS),
            extras = extras,
        )
        // hangUp runs only after pendingInvite has been set.
        store.hangUp()
        val currentCallerName =
            CallerNameResolver.resolveDisplayName(store.appContext, extras.callerName, invite.fromAccountId)
        store.logInfo("收到 $currentCallerName 的协助邀请")
        store.logWarning("待处理邀请 from=${store.pendingInvite?.fromAccountId}, roomId=${store.pendingInvite?.roomId}")
        RemoteAssistLogger.logState("handleNotification.invite", pendingInvite = store.pendingInvite)
        RemoteAssistSession.recordInviteReceived(store.pendingInvite)
        // dismiss runs before the incoming-invite UI is shown for the stored invite.
        store.dismiss()
        RemoteAssistSession.showIncomingInvite(store.pendingInvite)
    }

    /** 协议 ack：accept / reject。 */
    private fun onInviteAck(ack: InviteAckEvent) {
        // 只处理与本端发起会话（requestId/channelId/对端账号）匹配的 ack，其余直接忽略。
        if (!matchesOutgoingSession(ack.requestId, ack.channelBaseInfo.channelId, ack.fromAccountId)) {
            // Acks that do not match the current session are only logged, and no state changes.
            RemoteAssistLogger.logWarning(
                "handleInviteAck.ignored requestId=${ack.requestId} channelId=${ack.channelBaseInfo.channelId} " +
                    "from=${ack.fromAccountId} session=${store.session?.requestId}/${store.session?.channelId}/${store.session?.fromAccountId}"
            )
            return
        }
        // Any status other than ACCEPT takes the reject branch.
        if (ack.ackStatus == InviteAckStatus.ACCEPT) {
            // On accept, the session stays in place and the event is fed to the store before
            // finishCall.
            store.handleEvent(ack.requestId, ack.channelBaseInfo.channelId, SessionEvent.CALLEE_ACCEPTED)
            store.clearState()
            IncomingCallNotifier.cancelNotification(store.appContext)
            store.logInfo("${ack.fromAccountId} 已接受，准备进入投屏页面")
            store.logWarning("对方已接受邀请")
            RemoteAssistLogger.logState("handleNotification.acceptAck", session = store.session, extra = "from=${ack.fromAccountId}")
            store.finishCall()
        } else {
            // A null customInfo becomes "", which maps to the generic rejected text.
            val reason = ack.customInfo.orEmpty()
            val rejectText = rejectReasonText(reason)
            store.clearState()
            IncomingCallNotifier.cancelNotification(store.appContext)
            store.logInfo(rejectText)
            store.logWarning(rejectText)
            RemoteAssistLogger.logDebug("onRejectAck from=${ack.fromAccountId} requestId=${ack.requestId} customInfo=$reason")
            // The session is recorded before it is cleared on the next line, so this order must be
            // kept.
            RemoteAssistSession.recordInviteRejected(session = store.session, reason = reason)
            store.session = null
        }
        // Runs after both the accept and the reject branch.
        store.dismiss()
    }

    // ---- 邀请超时 ----

    /**
     * 邀请超时（同时分支：作为发起方就等于"我方超时未邀请"；作为被叫方就等于"对方邀请已过期"）。
     *
     * @param customInfoTimeout 传给对端 cancelInvite/rejectInvite 的 customInfo
     */
    internal fun onInviteTimeout(customInfoTimeout: String) {
        // An outgoing session takes priority over a pending invite. If neither exists, the call
        // does nothing.
        val sessionSnapshot = store.session
        if (sessionSnapshot != null && sessionSnapshot.isOutgoing()) {
            store.logWarning(
                "发起邀请超时，自动取消 requestId=${sessionSnapshot.requestId}"
            )
            store.logInfo("对方已拒绝")
            RemoteAssistSession.recordOutgoingTimeout(sessionSnapshot)
            // The cancel signal is sent only when a channel id exists, but the session is cleared
            // either way.
            if (!sessionSnapshot.channelId.isNullOrBlank()) {
                store.signallingService.cancelInvite(
                    InviteParamBuilder(
                        sessionSnapshot.channelId, sessionSnapshot.fromAccountId, sessionSnapshot.requestId
                    ).customInfo(customInfoTimeout).offlineEnabled(true)
                )
            }
            store.session = null
            IncomingCallNotifier.cancelNotification(store.appContext)
            store.dismiss()
            return
        }
        val pendingSnapshot = store.pendingInvite
        if (pendingSnapshot != null) {
            store.logWarning(
                "收到邀请超时，自动清理 requestId=${pendingSnapshot.requestId}"
            )
            store.logInfo("邀请已超时，请重新发起")
            // The caller is told by a reject that carries the given timeout customInfo, and only
            // then is the local invite cleared.
            RemoteAssistSession.recordIncomingTimeout(pendingSnapshot)
            // 告知发起者已被拒绝
            store.signallingService.rejectInvite(
                InviteParamBuilder(
                    pendingSnapshot.channelId, pendingSnapshot.fromAccountId, pendingSnapshot.requestId
                ).customInfo(customInfoTimeout).offlineEnabled(true)
            )
            store.pendingInvite = null
            IncomingCallDialogManager.dismissDialog()
            IncomingCallNotifier.cancelNotification(store.appContext)
            store.dismiss()
        }
    }

    // ---- 离线 / 在线事件 ----

    /**
     * 离线补偿事件批。
     * 算法：
     *  1. [Pass A — 取消预扫描]
     *     先整批扫一遍，把所有 cancelInvite 的失效标识（requestId，缺失时用 channelId）写入 invalidatedRequests，
     *     避免后续 invite 在被 dispatch 时仍来不及命中 `isInvalidated`。
     *  2. [Pass B — 真正分发事件]
     *     再从头到尾走一遍，对每条事件调用 [dispatchEvent]；invite / cancel / accept / reject / close / leave
     *     均会落到 notification 主处理器上（含 [isInvalidated] / [hasActiveSession] 等守卫）。
     */
    internal fun onOfflineEvents(events: ArrayList<ChannelCommonEvent>?) {
        // A null batch is ignored; an empty batch dispatches nothing.
        if (events == null) return

        // Pass A：预扫描所有 cancelInvite，把 requestId/channelId 标记为已失效，让本批后续的 invite 立即被跳过。
        for (event in events) {
            // Example batch [INVITE r1, CANCEL r1]: pass A marks "request:r1", so in pass B the
            // INVITE is skipped by isInvalidated. The CANCEL then finds no pending invite and
            // returns after refreshing the mark.
            if (event.eventType != SignallingEventType.CANCEL_INVITE) continue
            val cancelEvent = event as CanceledInviteEvent
            markInvalidated(cancelEvent.requestId, cancelEvent.channelBaseInfo?.channelId, "offlineBatch")
        }

        // Pass B：按原始顺序把每条事件分发给主处理器。
        for (event in events) {
            store.logWarning("收到离线信令 type=${event.eventType}, from=${event.fromAccountId}")
            RemoteAssistLogger.logDebug(
                "signalling.offline type=${event.eventType} from=${event.fromAccountId} " +
                    "channelId=${event.channelBaseInfo?.channelId}"
            )
            // Events are dispatched in their original order, one at a time.
            dispatchEvent(event)
        }
    }

    /**
     * 在线事件入口。统一走 [dispatchEvent] 主路由（其内部对 invite 做取消/过期/会话守卫）。
     */
    internal fun onOnlineEvent(event: ChannelCommonEvent) {
        store.logWarning("收到在线信令 type=${event.eventType}, from=${event.fromAccountId}")
        RemoteAssistLogger.logDebug(
            "signalling.online type=${event.eventType} from=${event.fromAccountId} " +
                "channelId=${event.channelBaseInfo?.channelId}"
        )
        dispatchEvent(event)
    }

    /**
     * Logs the session and pending-invite snapshot, then routes by event type. Each cast assumes
     * that the SDK's subclass matches the eventType, and unlisted types are dropped.
     */
    internal fun dispatchEvent(event: ChannelCommonEvent) {
        val session = store.session
        val pendingInvite = store.pendingInvite
        RemoteAssistLogger.logState(
            "handleNotification",
            session = session,
            pendingInvite = pendingInvite,
            extra = "type=${event.eventType} from=${event.fromAccountId} channelId=${event.channelBaseInfo?.channelId} " +
                "customInfo=${event.customInfo}",
        )

        when (event.eventType) {
            SignallingEventType.INVITE -> {
                onInvited(event as InvitedEvent)
            }
            SignallingEventType.CANCEL_INVITE -> {
                onInviteCanceled(event as CanceledInviteEvent)
            }
            SignallingEventType.ACCEPT,
            SignallingEventType.REJECT -> {
                onInviteAck(event as InviteAckEvent)
            }
            SignallingEventType.CLOSE -> {
                onChannelClosed(event as ChannelCloseEvent)
            }
            SignallingEventType.LEAVE -> {
                onUserLeft(event as UserLeaveEvent)
            }
            else -> Unit
        }
    }

    /** 对端离开。 */
    private fun onUserLeft(leaveEvent: UserLeaveEvent) {
        // Uses the same channel and account match as close, but always ends with REMOTE_LEFT.
        if (!matchesActiveSession(leaveEvent.channelBaseInfo.channelId, leaveEvent.fromAccountId)) return
        store.logWarning("对端已离开协助会话")
        RemoteAssistEndType.endFromRemote(store.appContext, RemoteAssistEndType.EndReason.REMOTE_LEFT)
    }

    // ---- 忙线 / 会话判断 ----

    /** 当前是否已经处于忙线：有 pendingInvite 或 session 就视为占用。 */
    private fun hasActiveSession(): Boolean =
        store.pendingInvite != null || store.session != null

    // ---- 取消屏障 ----

    private fun markInvalidated(requestId: String, channelId: String?, source: String) {
        // Pruning first keeps the map to live entries only.
        removeExpired()
        val invalidationKey = buildInvalidationKey(requestId, channelId)
        if (invalidationKey == null) {
            RemoteAssistLogger.logWarning("invite.invalidationSkipped source=$source reason=missingIdentity")
            return
        }
        // Marking again resets the expiry. A mark at t=1000 expires at 121000, and a lookup at
        // exactly 121000 already drops it.
        invalidatedRequests[invalidationKey] = System.currentTimeMillis() + INVALIDATION_TTL_MS
        RemoteAssistLogger.logDebug("invite.invalidatedRemembered key=$invalidationKey source=$source")
    }

    private fun isInvalidated(requestId: String, channelId: String?): Boolean {
        removeExpired()
        // An event with no usable id is never treated as cancelled.
        val invalidationKey = buildInvalidationKey(requestId, channelId) ?: return false
        return invalidatedRequests.containsKey(invalidationKey)
    }

    /**
     * The request id wins; the channel id is used only when the request id is blank. For example,
     * (" ", "c1") gives "channel:c1", and when both are blank the result is null.
     */
    private fun buildInvalidationKey(requestId: String, channelId: String?): String? {
        val normalizedRequestId = requestId.trim()
        if (normalizedRequestId.isNotEmpty()) return "request:$normalizedRequestId"
        val normalizedChannelId = channelId?.trim()?.takeIf { it.isNotEmpty() }
        return normalizedChannelId?.let { "channel:$it" }
    }

    private fun removeExpired(now: Long = System.currentTimeMillis()) {
        val iterator = invalidatedRequests.entries.iterator()
        while (iterator.hasNext()) {
            // Entries whose expiry equals now are also removed.
            if (iterator.next().value <= now) iterator.remove()
        }
    }

    // ---- 几个小工具 ----

    /** 把对端 customInfo（busy/其他）映射成给用户看的文案。 */
    private fun rejectReasonText(customInfo: String): String {
        // The match is exact and case-sensitive; any other value, including "", gives the generic
        // rejected text.
        return if (customInfo == "busy") "对方忙线中" else "对方已拒绝"
    }

    /** 校验当前 pendingInvite 是否就是 `(requestId, channelId, fromAccid)` 指向的那条（防旧 ID 命中新邀请）。 */
    private fun isCurrentInvite(requestId: String, channelId: String?, fromAccid: String?): Boolean {
        val pending = store.pendingInvite ?: return false
        if (pending.requestId != requestId) return false
        if (!channelId.isNullOrBlank() && pending.channelId != channelId) return false
        if (!fromAccid.isNullOrBlank() && !isSameAccount(pending.fromAccountId, fromAccid)) return false
        return true
    }

    /** 校验当前 session 是否就是这条事件命中的目标（收到 close / leave 时用）。 */
    private fun matchesActiveSession(channelId: String?, fromAccid: String?): Boolean {
        val session = store.session ?: return false
        // Unlike matchesOutgoingSession, a blank channel on either side counts as no match.
        if (channelId.isNullOrBlank() || session.channelId.isNullOrBlank()) return false
        if (session.channelId != channelId) return false
        if (!fromAccid.isNullOrBlank() && !isSameAccount(session.fromAccountId, fromAccid)) return false
        return true
    }

    private fun matchesOutgoingSession(
        requestId: String,
        channelId: String?,
        fromAccid: String?,
    ): Boolean {
        val session = store.session ?: return false
        // The requestId must match exactly. Channels are compared only when both are non-blank, so
        // a session without a channel still accepts the ack.
        if (session.requestId != requestId) return false
        if (!channelId.isNullOrBlank() &&
            !session.channelId.isNullOrBlank() &&
            session.channelId != channelId
        ) {
            return false
        }
        if (!fromAccid.isNullOrBlank() && !isSameAccount(session.fromAccountId, fromAccid)) return false
        return true
    }

    private fun isSameAccount(lhs: String?, rhs: String?): Boolean {
        // If either side is blank, the result is false. A session with a blank account therefore
        // never matches an event that names an account.
        if (lhs.isNullOrBlank() || rhs.isNullOrBlank()) return false
        return lhs.equals(rhs, ignoreCase = true)
    }

    /** 把 NIM close 的 customInfo 字符串映射为 [RemoteAssistEndType.EndReason]。 */
    private fun parseCloseReason(customInfo: String?): RemoteAssistEndType.EndReason {
        // Only the listed exact strings give PERMISSION_DENIED; null and every other value give
        // REMOTE_CLOSED.
        return when (customInfo) {
            "screen_permission_denied",
            "屏幕共享权限被拒绝",
            "接收方未授予屏幕共享权限",
            "用户拒绝屏幕共享权限",
            "screen_share_permission_denied",
            "共享失败，对方未授予手机屏幕录制权限",
            -> RemoteAssistEndType.EndReason.PERMISSION_DENIED
            else -> RemoteAssistEndType.EndReason.REMOTE_CLOSED
        }
    }

    /**
     * INVITE_TIMEOUT_MS sets how stale a parsed invite may be, and INVALIDATION_TTL_MS sets how
     * long a cancel blocks a matching invite.
     */
    companion object {
        /** 解析邀请时使用的超时时长。 */
        private const val INVITE_TIMEOUT_MS = 60_000L

        /** 已取消邀请标记的保留时长。 */
        private const val INVALIDATION_TTL_MS = 120_000L
    }
}
