package cn.obbenix.smart_robot.services

/**
 * Engine events relayed by the speech service. All three are invoked on the main thread.
 */
interface SmartRobotCallback {

    fun onStarted()

    fun onStopped()

    fun onResponse(result: String)
}
