package cn.obbenix.smart_robot.services

/**
 * Engine events relayed by the speech service. All three are invoked on the main thread.
 */
interface WelmeTraCallback {

    fun onStarted()

    fun onStopped()

    fun onResponse(result: String)
}
