package cn.obbenix.smart_robot.pojo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing "is_white" key decodes as false, but an explicit null throws.
 */
@JsonClass(generateAdapter = true)
data class SmartRobotWhiteListData(
    @Json(name = "is_white")
    val isWhite:Boolean = false
)
