package cn.obbenix.nim.sdk.remoteassist

/**
 * 远程协助 RTC 入会信息。
 */
data class RemoteAssistRtcJoinInfo(
    val roomId: String,
    val channelName: String,
    val rtcUid: Long,
    val rtcToken: String,
    val peerRtcUid: Long
) {
    /** 频道名为空时使用房间号。 */
    val resolvedChannelName: String
        get() = if (channelName.isBlank()) roomId else channelName
}
