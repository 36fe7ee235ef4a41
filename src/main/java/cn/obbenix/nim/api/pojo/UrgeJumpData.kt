/*
 * Carries an optional platform and URL, both null when absent.
 */
package cn.obbenix.nim.api.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UrgeJumpData(
    val platform: String? = null,
    val url: String? = null
)
