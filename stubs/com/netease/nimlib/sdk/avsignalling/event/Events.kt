// Part of the IM SDK stand-in (see com.netease.nimlib.sdk.NIMClient): the signalling events.
package com.netease.nimlib.sdk.avsignalling.event

import com.netease.nimlib.sdk.avsignalling.constant.InviteAckStatus
import com.netease.nimlib.sdk.avsignalling.constant.SignallingEventType
import com.netease.nimlib.sdk.avsignalling.model.ChannelBaseInfo

open class ChannelCommonEvent(val channelBaseInfo: ChannelBaseInfo, val fromAccountId: String, val eventType: SignallingEventType, val customInfo: String?)

open class InviteEvent(info: ChannelBaseInfo, from: String, type: SignallingEventType, val requestId: String, customInfo: String?) : ChannelCommonEvent(info, from, type, customInfo)

class InvitedEvent(info: ChannelBaseInfo, from: String, requestId: String, customInfo: String?) : InviteEvent(info, from, SignallingEventType.INVITE, requestId, customInfo)

class CanceledInviteEvent(info: ChannelBaseInfo, from: String, requestId: String, customInfo: String?) : InviteEvent(info, from, SignallingEventType.CANCEL_INVITE, requestId, customInfo)

class InviteAckEvent(info: ChannelBaseInfo, from: String, requestId: String, customInfo: String?, val ackStatus: InviteAckStatus) :
    InviteEvent(info, from, if (ackStatus == InviteAckStatus.ACCEPT) SignallingEventType.ACCEPT else SignallingEventType.REJECT, requestId, customInfo)

class ChannelCloseEvent(info: ChannelBaseInfo, from: String, customInfo: String?) : ChannelCommonEvent(info, from, SignallingEventType.CLOSE, customInfo)

class UserLeaveEvent(info: ChannelBaseInfo, from: String, customInfo: String?) : ChannelCommonEvent(info, from, SignallingEventType.LEAVE, customInfo)
