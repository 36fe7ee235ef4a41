package cn.obbenix.nim.sdk.remoteassist

import cn.obbenix.nim.api.pojo.RemoteAssistInitiateInfo

/** What an invite payload carries: the back-end's assist set-up for both sides. */
typealias InviteParams = RemoteAssistInitiateInfo

/** An invite payload as InvitePayloadCodec reads it. */
data class InviteExtras(
    val roomId: String = "",
    val channelName: String = "",
    val sessionId: String = "",
    val requestId: String = "",
    val callerAccid: String = "",
    val callerName: String = "",
    val calleeAccid: String = "",
    val callerRtcUid: Long = 0L,
    val calleeRtcUid: Long = 0L,
    val calleeRtcToken: String = "",
    val timestamp: Long = 0L,
    val ttlMs: Long = 0L,
) {
    /** Sent longer than ttlMs ago (a payload without a time never expires). */
    fun isExpired(now: Long = System.currentTimeMillis()) = timestamp > 0 && timestamp + ttlMs < now

    companion object {
        val EMPTY = InviteExtras()
    }
}
