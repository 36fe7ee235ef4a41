package app.robot.cache

/** The server environment a conversation cache belongs to; [key] names its database file. */
class SmartRobotEnvironment(val key: String)
