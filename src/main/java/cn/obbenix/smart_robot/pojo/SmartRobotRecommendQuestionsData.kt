package cn.obbenix.smart_robot.pojo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent keys give empty lists, but the adapter rejects an explicit null.
 */
@JsonClass(generateAdapter = true)
data class SmartRobotRecommendQuestionsData(
    @Json(name = "nav_sections")
    val navSections: List<SmartRobotRecommendNavSection> = emptyList(),
    val questions: List<String> = emptyList()
)
