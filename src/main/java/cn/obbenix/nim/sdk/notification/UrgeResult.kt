package cn.obbenix.nim.sdk.notification

/**
 * Holds the two outcomes of parsing an urge payload: a popup with an optional reminder and source
 * type, or a realtime event.
 */
internal sealed class UrgeResult {
    data class PopupResult(
        val reminder: UrgeReminder?,
        val sourceBizType: String?
    ) : UrgeResult() {
        override fun toString(): String = "Popup(reminder=$reminder, sourceBizType=$sourceBizType)"
    }

    data class EventResult(
        val event: UrgeEvent
    ) : UrgeResult() {
        override fun toString(): String = "Event(event=$event)"
    }
}
