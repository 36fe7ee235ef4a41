package cn.obbenix.smart_robot.ui.weights

/**
 * Equality covers only sourceUrl, so requests for the same URL compare equal.
 */
data class VideoCoverRequest(
    val sourceUrl: String
)
