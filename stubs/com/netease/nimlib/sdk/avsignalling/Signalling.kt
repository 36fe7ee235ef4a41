// Part of the IM SDK stand-in (see com.netease.nimlib.sdk.NIMClient): signalling between the accounts
// of this process. An event for the signed-in account reaches the online observers; one for another
// account (a device elsewhere) waits in its inbox, and that account answers through actAs.
package com.netease.nimlib.sdk.avsignalling

import com.netease.nimlib.sdk.Done
import com.netease.nimlib.sdk.InvocationFuture
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.Observers
import com.netease.nimlib.sdk.avsignalling.builder.InviteParamBuilder
import com.netease.nimlib.sdk.avsignalling.constant.InviteAckStatus
import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType
import com.netease.nimlib.sdk.avsignalling.event.CanceledInviteEvent
import com.netease.nimlib.sdk.avsignalling.event.ChannelCloseEvent
import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent
import com.netease.nimlib.sdk.avsignalling.event.InviteAckEvent
import com.netease.nimlib.sdk.avsignalling.event.InvitedEvent
import com.netease.nimlib.sdk.avsignalling.model.CallExParam
import com.netease.nimlib.sdk.avsignalling.model.CallExResult
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo
import com.netease.nimlib.sdk.avsignalling.model.ChannelFullInfo
import com.netease.nimlib.sdk.avsignalling.model.JoinAndAcceptParam
import com.netease.nimlib.sdk.avsignalling.model.JoinAndAcceptResult
import java.util.UUID

interface SignallingServiceObserver {
    fun observeOnlineNotification(observer: Observer<ChannelCommonEvent>, register: Boolean)
}

interface SignallingService {
    fun callEx(param: CallExParam): InvocationFuture<CallExResult>
    fun joinAndAccept(param: JoinAndAcceptParam): InvocationFuture<JoinAndAcceptResult>
    fun rejectInvite(param: InviteParamBuilder): InvocationFuture<Void>
    fun cancelInvite(param: InviteParamBuilder): InvocationFuture<Void>
    fun close(channelId: String, offlineEnabled: Boolean, customInfo: String?): InvocationFuture<Void>
}

object LocalSignalling : SignallingService, SignallingServiceObserver {
    private val observers = Observers<ChannelCommonEvent>()
    private val inboxes = mutableMapOf<String, MutableList<ChannelCommonEvent>>()
    /** Each channel's name and members. */
    private val channels = mutableMapOf<String, Pair<String, MutableSet<String>>>()
    private var acting: String? = null
    private val self get() = acting ?: NIMClient.account ?: ""

    /** Runs [block] as [account] on another device. */
    fun <T> actAs(account: String, block: SignallingService.() -> T): T {
        acting = account
        try { return block() } finally { acting = null }
    }

    /** What reached [account] while it was not the one signed in here. */
    fun inbox(account: String): List<ChannelCommonEvent> = inboxes[account].orEmpty()

    override fun observeOnlineNotification(observer: Observer<ChannelCommonEvent>, register: Boolean) = observers.set(observer, register)

    private fun send(to: String, event: ChannelCommonEvent) {
        if (to == NIMClient.account && acting != to) observers.post(event) else inboxes.getOrPut(to) { mutableListOf() }.add(event)
    }

    @Suppress("UNCHECKED_CAST")
    private fun ok(failCode: Int = 0) = Done<Void?>(null, failCode) as InvocationFuture<Void>

    private fun base(channelId: String?) = ChannelBaseInfo(channelId.orEmpty(), channels[channelId]?.first)

    override fun callEx(param: CallExParam): InvocationFuture<CallExResult> {
        val channelId = UUID.randomUUID().toString()
        channels[channelId] = param.channelName.orEmpty() to mutableSetOf(self)
        send(param.accountId, InvitedEvent(base(channelId), self, param.requestId, param.customInfo))
        return Done(CallExResult(ChannelFullInfo(channelId)))
    }

    override fun joinAndAccept(param: JoinAndAcceptParam): InvocationFuture<JoinAndAcceptResult> {
        val members = channels[param.channelId]?.second ?: return Done(JoinAndAcceptResult(null), 10404)
        members.add(self)
        send(param.account, InviteAckEvent(base(param.channelId), self, param.requestId, param.customInfo, InviteAckStatus.ACCEPT))
        return Done(JoinAndAcceptResult(ChannelFullInfo(param.channelId)))
    }

    override fun rejectInvite(param: InviteParamBuilder): InvocationFuture<Void> {
        send(param.account, InviteAckEvent(base(param.channelId), self, param.requestId, param.customInfo, InviteAckStatus.REJECT))
        return ok()
    }

    override fun cancelInvite(param: InviteParamBuilder): InvocationFuture<Void> {
        send(param.account, CanceledInviteEvent(base(param.channelId), self, param.requestId, param.customInfo))
        return ok()
    }

    override fun close(channelId: String, offlineEnabled: Boolean, customInfo: String?): InvocationFuture<Void> {
        val members = channels.remove(channelId)?.second ?: return ok(10404)
        (members - self).forEach { send(it, ChannelCloseEvent(ChannelBaseInfo(channelId, null), self, customInfo)) }
        return ok()
    }
}
