/*
 * Moshi-serializable data class holding two nullable Long counters, postCount and browseCount,
 * which stay null when their keys are absent.
 */
package cn.obbenix.community.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopicBrowseBean(
        val postCount: Long? = null,
        val browseCount: Long? = null
)
