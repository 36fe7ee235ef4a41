/*
 * Summarizes urge activity for a login, with every field optional.
 */
package cn.obbenix.nim.api.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UrgeLoginSummary(
    val activeCount: Int? = null,
    val latestUrgeAt: String? = null,
    val latestSenderPersonId: Long? = null,
    val latestSenderName: String? = null,
    val serverTime: String? = null
) {
    /**
     * Treats a missing activeCount as zero for display.
     */
    val displayCount: Int
        get() = activeCount ?: 0
}
