package cn.obbenix.nim.sdk.remoteassist

import android.content.Context
import com.netease.nimlib.sdk.avsignalling.SignallingService

/**
 * Holds session and pendingInvite as read-write state, alongside the teardown actions clearState,
 * finishCall, hangUp and dismiss.
 */
internal interface RemoteAssistContext {
  val appContext: Context
  val signallingService: SignallingService
  var session: AssistSession?
  var pendingInvite: InviteInfo?
  fun logInfo(message: String)
  fun logWarning(message: String)
  fun handleEvent(requestId: String, channelId: String?, event: SessionEvent): Boolean
  fun clearState()
  fun finishCall()
  fun hangUp()
  fun dismiss()
}
