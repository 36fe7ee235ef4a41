/*
 * Error body of a stream; every field is optional and nullable, and message reads the JSON key
 * msg.
 */
package cn.obbenix.smart_robot.pojo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreamErrorResponse(
    val code: String? = null,
    @Json(name = "msg")
    val message: String? = null,
    val detail: String? = null,
)
