package cn.obbenix.smart_robot.pojo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 消息反馈请求
 */
@JsonClass(generateAdapter = true)
data class SmartRobotFeedbackRequest(
    @Json(name = "message_id")
    val messageId: String,
    val rating: String,
    val reasons: List<String> = emptyList(),
    val comment: String? = null
)
