package cn.obbenix.smart_robot.repositories

import cn.obbenix.smart_robot.pojo.SmartAnswer

/**
 * 会话消息页。
 */
data class SmartRobotConversationPage(
    val messages: List<SmartAnswer>,
    val hasMore: Boolean
)
