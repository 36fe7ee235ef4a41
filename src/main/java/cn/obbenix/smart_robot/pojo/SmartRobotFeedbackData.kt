package cn.obbenix.smart_robot.pojo

import com.squareup.moshi.JsonClass

/**
 * A missing status and a JSON null status both give status == null.
 */
@JsonClass(generateAdapter = true)
data class SmartRobotFeedbackData(
    val status: String? = null
)
