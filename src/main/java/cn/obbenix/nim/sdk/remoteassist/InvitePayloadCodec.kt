/*
 * Encodes remote-assist invite parameters as a JSON string and decodes a signalling event's
 * customInfo back into InviteExtras. parseInvite reads the same keys buildPayload writes, taking
 * missing numbers as 0 and a missing ttlMs from inviteTimeoutMs. resolveChannelName relies on
 * parseInvite when the event itself has no channel name.
 */
package cn.obbenix.nim.sdk.remoteassist

import com.netease.nimlib.sdk.avsignalling.event.ChannelCommonEvent
import org.json.JSONObject

internal object InvitePayloadCodec {
  fun buildPayload(params: InviteParams, sceneRemoteAssist: String) =
    JSONObject()
      .put("scene", sceneRemoteAssist)
      .put("sessionId", params.sessionId)
      .put("requestId", params.requestId)
      .put("roomId", params.roomId)
      .put("channelName", params.channelName.ifBlank { params.roomId })
      .put("callerAccid", params.callerAccid)
      .put("callerName", params.callerName)
      .put("calleeAccid", params.calleeAccid)
      .put("callerRtcUid", params.callerRtcUid)
      .put("calleeRtcUid", params.calleeRtcUid)
      .put("calleeRtcToken", params.calleeRtcToken)
      .put("timestamp", System.currentTimeMillis())
      .put("ttlMs", params.ttlMs)
      .toString()

  // 依次回退：信令频道名、邀请载荷中的频道名、原始 customInfo、时间戳尾数
  fun resolveChannelName(event: ChannelCommonEvent, inviteTimeoutMs: Long): String {
    return event.channelBaseInfo?.channelName?.takeIf { it.isNotBlank() }
      ?: parseInvite(event.customInfo, inviteTimeoutMs).channelName.takeIf { it.isNotBlank() }
      ?: event.customInfo?.takeIf { it.isNotBlank() }
      ?: (System.currentTimeMillis() % 100000).toString()
  }

  fun parseInvite(customInfo: String?, inviteTimeoutMs: Long): InviteExtras {
    // Null or blank input returns EMPTY without any parse attempt.
    if (customInfo.isNullOrBlank()) return InviteExtras.EMPTY
    return runCatching {
      val json = JSONObject(customInfo)
      InviteExtras(
        roomId = json.optString("roomId"),
        channelName = json.optString("channelName"),
        sessionId = json.optString("sessionId"),
        requestId = json.optString("requestId"),
        callerAccid = json.optString("callerAccid"),
        callerName = json.optString("callerName"),
        calleeAccid = json.optString("calleeAccid"),
        callerRtcUid = json.optLong("callerRtcUid", 0L),
        calleeRtcUid = json.optLong("calleeRtcUid", 0L),
        calleeRtcToken = json.optString("calleeRtcToken"),
        timestamp = json.optLong("timestamp", 0L),
        ttlMs = json.optLong("ttlMs", inviteTimeoutMs)
      )
    // 无法解析为 JSON 时，将原始内容作为 roomId
    }.getOrElse { InviteExtras(roomId = customInfo) }
  }
}
