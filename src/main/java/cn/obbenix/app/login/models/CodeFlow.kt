/*
 * Flow that exposes only the "code" entry of each map the source emits, reading it through
 * CodeMapCollector.
 */
package cn.obbenix.app.login.models

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Code流处理类
 *
 * @param source 源数据流
 */
class CodeFlow(
    private val source: Flow<Map<String, String>?>,
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(CodeMapCollector(collector))
    }
}
