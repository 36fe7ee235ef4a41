package cn.obbenix.smart_robot.services

/** The speech service that bindToProcess binds from the main process. */
internal class MainProcessHSService : SmartRobotHSService()

/** The speech service that bindToProcess binds from the ":web" process. */
internal class WebProcessHSService : SmartRobotHSService()
