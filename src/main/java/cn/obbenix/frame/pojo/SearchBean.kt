/*
 * Search text and Long time, both nullable with null defaults.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchBean (
    val searchContent: String? = null,
    val searchTime: Long? = null
)
