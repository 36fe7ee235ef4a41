// Part of the IM SDK stand-in (see com.netease.nimlib.sdk.NIMClient).
package com.netease.nimlib.sdk.avsignalling.builder

class InviteParamBuilder(val channelId: String?, val account: String, val requestId: String) {
    var customInfo: String? = null
        private set
    var offlineEnabled = false
        private set

    fun customInfo(info: String?) = apply { customInfo = info }
    fun offlineEnabled(enabled: Boolean) = apply { offlineEnabled = enabled }
}
