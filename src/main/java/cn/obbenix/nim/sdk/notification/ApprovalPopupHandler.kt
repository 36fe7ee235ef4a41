/*
 * Posts the reminder only when the source type, trimmed and upper-cased with the root locale,
 * matches pending approval.
 */
package cn.obbenix.nim.sdk.notification

import java.util.Locale

internal object ApprovalPopupHandler {

    fun handle(popup: UrgeResult.PopupResult) {
        when (popup.sourceBizType?.trim()?.uppercase(Locale.ROOT)) {
            "APPROVAL_PENDING_MESSAGE" -> {
                UrgeReminderManager.postReminder(popup.reminder)
            }
        }
    }
}
