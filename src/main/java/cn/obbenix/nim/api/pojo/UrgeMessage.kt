/*
 * Holds one urge notification that is read from JSON through a Moshi-generated adapter, with every
 * field nullable and defaulting to null. The helper methods pick display values with fallbacks,
 * and formatUrgeTime reads only its argument, not the fields.
 */
package cn.obbenix.nim.api.pojo

import cn.obbenix.services.AppConfig
import com.squareup.moshi.JsonClass
import datetime.formatDateTime
import datetime.parseDate

@JsonClass(generateAdapter = true)
data class UrgeMessage(
    val itemId: Long? = null,
    val bizType: String? = null,
    val bizCode: String? = null,
    val title: String? = null,
    val urgeCount: Int? = null,
    val senderCount: Int? = null,
    val senders: List<UrgeSender>? = null,
    val latestSenderPersonId: Long? = null,
    val latestSenderName: String? = null,
    val latestSenderAvatar: String? = null,
    val latestRemark: String? = null,
    val latestUrgeAt: String? = null,
    val jumpData: List<UrgeJumpData>? = null,
    val itemVersion: Long? = null,
    val orgNodeId: Long? = null,
    val ouId: Long? = null,
    val ouName: String? = null
) {
    fun formatUrgeTime(raw: String?): String {
        val value = raw?.trim().orEmpty()
        if (value.isEmpty()) return ""
        // Patterns are tried in order and the first that parses wins, so a string matching several
        // is read by the earliest.
        val patterns = arrayOf(
            "yyyy-MM-dd HH:mm:ss",
            "yyyy.MM.dd HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy.MM.dd HH:mm",
        )
        for (pattern in patterns) {
            val date = value.parseDate(pattern)
            if (date != null) {
                return date.formatDateTime("yyyy.MM.dd HH:mm")
            }
        }
        // Unparseable: normalise separators and drop trailing seconds
        return value.replace('-', '.').replace(Regex("(\\d{1,2}:\\d{2}):\\d{2}$"), "$1")
    }

    fun getContent(): String? = latestRemark

    fun getJumpUrl(): String? {
        val platform = if (AppConfig.isCmpBuild()) {
            "CMP_ANDROID"
        } else {
            "CM_ANDROID"
        }
        // The platform name is matched ignoring case; a null jumpData or no matching entry gives
        // null.
        return jumpData?.firstOrNull { it.platform.equals(platform, true) }?.url
    }

    /**
     * A blank latestSenderAvatar counts as missing, so the last entry in senders is used instead.
     */
    fun getSenderAvatar(): String? = latestSenderAvatar?.takeIf { it.isNotBlank() } ?: senders?.lastOrNull()?.senderAvatar

    fun getSenderName(): String? = latestSenderName?.takeIf { it.isNotBlank() } ?: senders?.lastOrNull()?.senderName

    fun getUniqueId(): String {
        // itemId wins, then bizCode; with title and latestUrgeAt also null the key is just "-".
        return itemId?.toString() ?: bizCode ?: "${title.orEmpty()}-${latestUrgeAt.orEmpty()}"
    }
}
