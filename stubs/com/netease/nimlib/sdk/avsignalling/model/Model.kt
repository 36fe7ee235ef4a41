// Part of the IM SDK stand-in (see com.netease.nimlib.sdk.NIMClient): the signalling calls' types.
package com.netease.nimlib.sdk.avsignalling.model

import com.netease.nimlib.sdk.avsignalling.constant.ChannelType

class ChannelBaseInfo(val channelId: String, val channelName: String?)

class ChannelFullInfo(val channelId: String)

class CallExResult(val channelFullInfo: ChannelFullInfo?)

class JoinAndAcceptResult(val channelFullInfo: ChannelFullInfo?)

class SignallingPushConfig(val needPush: Boolean, val pushTitle: String?, val pushContent: String?, val pushPayload: Map<String, Any?>?)

class CallExParam(val channelType: ChannelType, val accountId: String, val requestId: String, val channelName: String?, val selfUid: Long, val customInfo: String?, val pushConfig: SignallingPushConfig?) {
    class CallExParamBuilder(private val type: ChannelType, private val accountId: String, private val requestId: String) {
        private var channelName: String? = null
        private var selfUid = 0L
        private var customInfo: String? = null
        private var pushConfig: SignallingPushConfig? = null

        fun withChannelName(name: String?) = apply { channelName = name }
        fun withSelfUid(uid: Long) = apply { selfUid = uid }
        fun withOfflineEnable(enable: Boolean) = this
        fun withCustomInfo(info: String?) = apply { customInfo = info }
        fun withPushConfig(config: SignallingPushConfig?) = apply { pushConfig = config }
        fun build() = CallExParam(type, accountId, requestId, channelName, selfUid, customInfo, pushConfig)
    }
}

class JoinAndAcceptParam(val channelId: String, val account: String, val requestId: String, val selfUid: Long, val customInfo: String?) {
    class JoinAndAcceptParamBuilder(private val channelId: String, private val account: String, private val requestId: String) {
        private var selfUid = 0L
        private var customInfo: String? = null

        fun withSelfUid(uid: Long) = apply { selfUid = uid }
        fun withOfflineEnable(enable: Boolean) = this
        fun withCustomInfo(info: String?) = apply { customInfo = info }
        fun build() = JoinAndAcceptParam(channelId, account, requestId, selfUid, customInfo)
    }
}
