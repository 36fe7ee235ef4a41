/*
 * Highlights results between an upstream flow and its collector: HighlightFlow wraps each
 * collector in a HighlightResults, which updates showName on cards that have certification info,
 * then forwards the same list, or null, downstream.
 */
package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.job_hunting.pojo.WorkerCard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 结果转换buffer，对结果高亮
 */
class HighlightResults(
    val downstream: FlowCollector<List<WorkerCard>?>,
    val params: Map<String, Any>
) : FlowCollector<List<WorkerCard>?> {

    override suspend fun emit(value: List<WorkerCard>?) {
        value?.let {
            it.forEach { card ->
                card.realNameCertificationInfo?.apply {
                    // A missing or non-String "keyword" makes this cast throw, so that list never
                    // reaches downstream.
                    showName = card.realNameCertificationInfo?.highlightSearchResult(params["keyword"] as String)
                }
            }
        }
        downstream.emit(value)
    }

}

/**
 * 对上游结果高亮后再下发的Flow
 */
class HighlightFlow(
    private val upstream: Flow<List<WorkerCard>?>,
    private val params: Map<String, Any>
) : Flow<List<WorkerCard>?> {

    override suspend fun collect(collector: FlowCollector<List<WorkerCard>?>) {
        upstream.collect(HighlightResults(collector, params))
    }

}
