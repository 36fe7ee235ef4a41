package cn.obbenix.nim.sdk.remoteassist

import android.content.Context
import com.netease.nimlib.sdk.avsignalling.SignallingService
import com.netease.nimlib.sdk.avsignalling.model.SignallingPushConfig

/**
 * 远程协助协调器。
 */
internal interface RemoteAssistController {
  /**
   * This has the same read-write session and pendingInvite as RemoteAssistContext. It adds request
   * matching, push config building and release.
   */
  val appContext: Context
  val signallingService: SignallingService
  var session: AssistSession?
  var pendingInvite: InviteInfo?
  fun logInfo(message: String)
  fun logWarning(message: String)
  fun currentChannelId(): String?
  fun buildPushConfig(
    callerAccid: String,
    callerName: String,
    requestId: String,
    invitePayload: String
  ): SignallingPushConfig
  fun isSameRequest(requestId: String, channelId: String?): Boolean
  fun clearState()
  fun release()
  fun hangUp()
  fun dismiss()
}
