/*
 * Unfinished-urge statistics whose display getters turn absent values into zero.
 */
package cn.obbenix.nim.api.pojo

import com.squareup.moshi.JsonClass

/**
 * 未完成催办统计。
 */
@JsonClass(generateAdapter = true)
data class UrgeUncompletedStat(
    val activeCount: Int? = null,
    val latestUrgeAt: Long? = null,
) {
    /**
     * A null count reads as 0, and likewise a null time reads as 0L.
     */
    val displayCount: Int get() = activeCount ?: 0
    val displayTime: Long get() = latestUrgeAt ?: 0L
}
