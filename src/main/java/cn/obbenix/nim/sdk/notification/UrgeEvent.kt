package cn.obbenix.nim.sdk.notification

import cn.obbenix.nim.api.pojo.UrgeMessage

/** A realtime urge change for the organisation [ouId]. */
sealed class UrgeEvent {
    abstract val ouId: Long

    /** An urge card was raised or updated. */
    data class AddEvent(override val ouId: Long, val card: UrgeMessage) : UrgeEvent()

    /** The urged item [itemId] was handled; its card ends. */
    data class EndEvent(override val ouId: Long, val itemId: Long?, val itemVersion: Long?) : UrgeEvent()

    /** The count of urges still open. */
    data class CountEvent(override val ouId: Long, val activeCount: Int?, val latestUrgeAt: Long?) : UrgeEvent()
}
