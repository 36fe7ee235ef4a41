/*
 * Singleton collector that republishes each upgrade-info string on the MessageBus key
 * "loginUpgradeApkInfo", where listeners of that key receive it.
 */
package cn.obbenix.app.login.models

import bus.MessageBus
import kotlinx.coroutines.flow.FlowCollector

/**
 * UpgradeInfo收集器
 */
object UpgradeInfoCollector: FlowCollector<String> {
    override suspend fun emit(value: String) {
        emitUpgradeInfo(value)

    }

    private suspend fun emitUpgradeInfo(value: String) {
// 发布到事件总线
        MessageBus.get<String>("loginUpgradeApkInfo").post(value)
    }
}
