package app.robot.cache

/**
 * One row of smart_robot_messages. A localId of 0 or less means the row is not stored yet.
 */
internal data class SmartRobotMessageEntity(
    val localId: Long,
    val userId: Long,
    val messageId: String,
    val createdAt: Long,
    val updatedAt: Long,
    val payload: String,
)
