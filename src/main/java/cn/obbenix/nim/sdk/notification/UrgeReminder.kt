package cn.obbenix.nim.sdk.notification

import java.util.UUID

/** The kinds of urge card: one item's popup, or the summary of open urges shown after sign-in. */
enum class UrgeReminderType { Popup, LoginSummary }

/**
 * One urge card: the urged item, its texts and the page it opens; [instanceId] tells cards apart.
 */
data class UrgeReminder(
    val itemId: String,
    val title: String,
    val content: String,
    val jumpUrl: String?,
    val type: UrgeReminderType = UrgeReminderType.Popup,
    val instanceId: String = UUID.randomUUID().toString()
) {
    val isLoginSummary: Boolean get() = type == UrgeReminderType.LoginSummary
}
