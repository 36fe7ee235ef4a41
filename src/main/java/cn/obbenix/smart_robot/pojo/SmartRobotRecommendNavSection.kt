package cn.obbenix.smart_robot.pojo

import com.squareup.moshi.JsonClass

/**
 * 推荐问题 - 导航分组信息
 */
@JsonClass(generateAdapter = true)
data class SmartRobotRecommendNavSection(
    val key: String = "",
    val name: String = "",
    val icon: String = "",
    val question: String = ""
)
