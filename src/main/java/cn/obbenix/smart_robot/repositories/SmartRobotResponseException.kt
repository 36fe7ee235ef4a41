package cn.obbenix.smart_robot.repositories

import java.io.IOException

/**
 * This is an IOException, so handlers for I/O failures also catch it.
 */
class SmartRobotResponseException(message: String) : IOException(message)
