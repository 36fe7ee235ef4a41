/*
 * Exposes the current assist session, any pending invite and an application Context.
 */
package cn.obbenix.nim.sdk.remoteassist

import android.content.Context

internal interface SessionAccessor {
  val session: AssistSession?
  val pendingInvite: InviteInfo?
  val appContext: Context
}
