package cn.obbenix.smart_robot.pojo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key for message is "msg". Every field may be absent and defaults to null.
 */
@JsonClass(generateAdapter = true)
data class SmartRobotApiResponse<out T>(
    val code: Any? = null,
    @Json(name = "msg")
    val message: String? = null,
    val data: T? = null
)
