package urge

import cn.obbenix.nim.api.pojo.UrgeMessage
import cn.obbenix.nim.api.pojo.UrgeSetting

/**
 * The urge reminder page's state: the active urges (newest first), the person's setting, when the
 * list last changed (0 before any load) and whether the empty view shows after a failed load.
 */
data class UrgeReminderState(
    val messages: List<UrgeMessage> = emptyList(),
    val setting: UrgeSetting? = null,
    val updatedAt: Long = 0L,
    val showEmpty: Boolean = false
)

/** The urge reminder page's one-shot effects. */
sealed class UrgeReminderEffect {
    object ShowLoading : UrgeReminderEffect()
    object HideLoading : UrgeReminderEffect()
    data class ShowError(val message: String) : UrgeReminderEffect()
    data class OpenJumpUrl(val url: String) : UrgeReminderEffect()
    object LoadCompleted : UrgeReminderEffect()
    object SaveCompleted : UrgeReminderEffect()
}
