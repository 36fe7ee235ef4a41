package cn.obbenix.nim.sdk.remoteassist

import android.app.Application
import android.os.Build
import android.os.Process
import android.util.Log
import cn.obbenix.nim.sdk.remoteassist.RemoteAssistEndType.DispatchInfo

internal object RemoteAssistLogger {
  /**
   * Writes one debug line with all three states. Each absent state prints "null", and extra is
   * appended only when non-blank.
   */
  fun logState(
    label: String,
    session: AssistSession? = null,
    pendingInvite: InviteInfo? = null,
    token: DispatchInfo? = null,
    extra: String = ""
  ) {
    logDebug(
      buildString {
        append(label)
        append(" session=")
        append(describeSession(session))
        append(" pendingInvite=")
        append(describeInvite(pendingInvite))
        append(" token=")
        append(describeToken(token))
        if (extra.isNotBlank()) {
          append(' ')
          append(extra)
        }
      }
    )
  }

  fun logDebug(message: String) {
    // runCatching keeps logging from ever throwing, e.g. where android.util.Log is stubbed in
    // plain JVM tests.
    runCatching { Log.d(TAG, "${processPrefix()}$message") }
  }

  fun logWarning(message: String) {
    runCatching { Log.w(TAG, "${processPrefix()}$message") }
  }

  fun logError(message: String, throwable: Throwable?) {
    runCatching { Log.e(TAG, "${processPrefix()}$message", throwable) }
  }

  private fun describeSession(session: AssistSession?): String {
    if (session == null) return "null"
    return "{requestId=${session.requestId},channelId=${session.channelId},roomId=${session.roomId}" +
      ",channelName=${session.channelName},rtcUid=${session.rtcUid},peerRtcUid=${session.peerRtcUid}" +
      ",peerAccid=${session.peerAccid},phase=${session.phase},outgoing=${session.outgoing}" +
      ",active=${session.active}}"
  }

  private fun describeInvite(invite: InviteInfo?): String {
    if (invite == null) return "null"
    return "{requestId=${invite.requestId},channelId=${invite.channelId},roomId=${invite.roomId},from=${invite.callerAccid}" +
      ",callerRtcUid=${invite.callerRtcUid},calleeRtcUid=${invite.calleeRtcUid}}"
  }

  private fun describeToken(token: DispatchInfo?): String {
    if (token == null) return "null"
    return "{requestId=${token.requestId},channelId=${token.channelId},roomId=${token.roomId}" +
      ",rtcUid=${token.rtcUid},outgoing=${token.outgoing}}"
  }

  private const val TAG = "RA_FLOW"

  private fun processPrefix(): String {
    // The pid, thread and process name separate lines written by different processes or threads
    // into one log.
    return "[pid=${Process.myPid()} tid=${Thread.currentThread().id} process=${currentProcessName()}] "
  }

  private fun currentProcessName(): String {
    return runCatching {
      // Application.getProcessName needs API 28 or later. Older devices, or a failure, print
      // "unknown".
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName() else ""
    }.getOrNull().orEmpty().ifBlank { "unknown" }
  }
}
