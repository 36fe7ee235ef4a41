/*
 * Returns true only once: on the first successful history load that found no history. Failed loads
 * do not use up that single chance.
 */
package cn.obbenix.smart_robot.models

/**
 * 历史加载结果只处理一次：首次成功加载时返回历史是否为空，之后始终返回 false。
 */
internal class HistoryLoadGate {
    private var historyReported = false

    fun acceptHistoryLoad(historyLoadSucceeded: Boolean, hasHistory: Boolean): Boolean {
        if (!historyLoadSucceeded || historyReported) {
            return false
        }
        historyReported = true
        return !hasHistory
    }
}
