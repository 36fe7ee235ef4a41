/*
 * Classifies the free-text bizType of a notification; from() trims and upper-cases the text first,
 * so " remind " maps to URGE, and null or any unlisted value gives UNKNOWN.
 */
package cn.obbenix.nim.sdk.msg.pojo

enum class BizType {
    POINTS,
    PENDING,
    MESSAGE_UPDATE,
    ORG_UNREAD_COUNT_UPDATED,
    REPORT_POSITION,
    /** 催办提醒，兼容 URGE_REMIND / REMIND */
    URGE,

    /** 未知类型 */
    UNKNOWN;

    companion object {
        fun from(raw: String?): BizType = when (raw?.trim()?.uppercase()) {
            "POINTS" -> BizType.POINTS
            "PENDING" -> BizType.PENDING
            "MESSAGE_UPDATE" -> BizType.MESSAGE_UPDATE
            "ORG_UNREAD_COUNT_UPDATED" -> BizType.ORG_UNREAD_COUNT_UPDATED
            "REPORT_POSITION" -> BizType.REPORT_POSITION
            "URGE_REMIND", "URGE", "REMIND" -> BizType.URGE
            else -> BizType.UNKNOWN
        }
    }
}
