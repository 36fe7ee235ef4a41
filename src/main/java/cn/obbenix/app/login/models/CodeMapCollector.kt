/*
 * Forwards each map's "code" value downstream; a null map or a missing key emits null instead.
 */
package cn.obbenix.app.login.models

import kotlinx.coroutines.flow.FlowCollector

/**
 * CodeMap收集器
 *
 * @param collector 下游收集器
 */
class CodeMapCollector(
    private val collector: FlowCollector<String?>,
) : FlowCollector<Map<String, String>?> {

    override suspend fun emit(value: Map<String, String>?) {
        collector.emit(value?.get("code"))
    }
}
