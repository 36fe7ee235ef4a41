package cn.obbenix.smart_robot.repositories

import java.io.IOException

/** A streamed answer that could not be read. */
class SmartRobotStreamException(message: String, cause: Throwable? = null) : IOException(message, cause)
