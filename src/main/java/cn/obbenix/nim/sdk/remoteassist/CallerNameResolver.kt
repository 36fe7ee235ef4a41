/*
 * Turns a raw caller name into display text: it is trimmed, dropped when blank, equal to the
 * trimmed account or a listed role name, and otherwise capped at 80 characters.
 */
package cn.obbenix.nim.sdk.remoteassist

import android.content.Context
import cn.obbenix.nim.R

internal object CallerNameResolver {
  fun resolveDisplayName(
    context: Context,
    callerName: String?,
    account: String?,
  ): String {
    return normalizeCallerName(
      callerName = callerName,
      account = account
    ).ifBlank {
      // Used when normalization returns empty, e.g. callerName " alice " with account "alice".
      context.getString(R.string.remote_assist_default_caller_name)
    }
  }

  fun buildInvitationText(
    context: Context,
    callerName: String?,
    account: String?,
  ): String {
    // No fallback here: an empty normalized name is formatted as it is.
    return context.getString(
      R.string.remote_assist_invitation,
      normalizeCallerName(callerName = callerName, account = account)
    )
  }

  fun normalizeCallerName(
    callerName: String?,
    account: String?,
  ): String {
    val name = callerName.orEmpty().trim()
    val normalizedAccount = account.orEmpty().trim()
    if (name.isBlank() || name == normalizedAccount || name in roleNames) {
      return ""
    }
    return name.take(80)
  }

  private val roleNames = setOf("运维人员", "实施人员", "交付人员")
}
