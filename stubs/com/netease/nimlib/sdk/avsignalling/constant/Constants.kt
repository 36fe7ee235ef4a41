// Part of the IM SDK stand-in (see com.netease.nimlib.sdk.NIMClient).
package com.netease.nimlib.sdk.avsignalling.constant

enum class ChannelType { AUDIO, VIDEO, CUSTOM }

enum class InviteAckStatus { REJECT, ACCEPT }

enum class SignallingEventType { CLOSE, JOIN, INVITE, CANCEL_INVITE, REJECT, ACCEPT, LEAVE, CONTROL }
