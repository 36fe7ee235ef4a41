package cn.obbenix.nim.sdk.remoteassist

import android.content.Context
import com.netease.nimlib.sdk.avsignalling.SignallingService

/**
 * This is the smallest read-write view: the two state slots, logging, clearState and dismiss.
 */
internal interface RemoteAssistDelegate {
  val appContext: Context
  val signallingService: SignallingService
  var session: AssistSession?
  var pendingInvite: InviteInfo?
  fun logInfo(message: String)
  fun logWarning(message: String)
  fun clearState()
  fun dismiss()
}
