package cn.obbenix.nim.api.pojo

/** A person remote assist can call, found by phone number. */
data class RemoteAssistUserInfo(val userId: Long = 0L, val name: String = "", val phone: String = "", val imAccount: String = "", val avatar: String = "")

/** Starts an assist with [calleeAccid]; the back-end opens the room and gives both sides their seats. */
data class RemoteAssistInitiateRequest(val calleeAccid: String, val calleePhone: String)

/** An assist the back-end set up: its room and each side's RTC uid and token. */
data class RemoteAssistInitiateInfo(
    val sessionId: String = "",
    val requestId: String = "",
    val roomId: String = "",
    val channelName: String = "",
    val callerAccid: String = "",
    val callerName: String = "",
    val calleeAccid: String = "",
    val callerRtcUid: Long = 0L,
    val calleeRtcUid: Long = 0L,
    val callerRtcToken: String = "",
    val calleeRtcToken: String = "",
    val ttlMs: Long = 60_000L,
)

/** An assist ended, and why ([type]: RemoteAssistEndType.EndReason's type). */
data class RemoteAssistEndRequest(val sessionId: String, val roomId: String, val type: Int)
