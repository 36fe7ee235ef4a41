/*
 * Sends each emitted result list to the Orbit container as side effects: RefreshRequested first,
 * then ResultsLoaded with the list, which may be null, and the isRefresh flag given at
 * construction.
 */
package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.job_hunting.pojo.WorkerCard
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax
import v2.SearchEffect
import v2.SearchListState

/**
 * 结果收集器
 */
class ResultCollector(
    val intent: Syntax<SearchListState<WorkerCard>, SearchEffect>,
    val isRefresh: Boolean
) : FlowCollector<List<WorkerCard>?> {

    override suspend fun emit(value: List<WorkerCard>?) {
        handleResults(value)
    }

    suspend fun handleResults(value: List<WorkerCard>?) {
        intent.postSideEffect(SearchEffect.RefreshRequested)
        intent.postSideEffect(SearchEffect.ResultsLoaded(value, isRefresh))
    }

}
