/*
 * Runs worker searches through Orbit: fetchSearchResults opens an intent that takes the base
 * class's search flow, highlights it by the keyword in params, and collects it into a
 * ResultCollector; searchRemote makes the network call through a RecruitRepository built on first
 * use.
 */
package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.job_hunting.pojo.FindJobWrapper
import cn.obbenix.job_hunting.pojo.WorkerCard
import cn.obbenix.job_hunting.repositories.RecruitRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.viewmodel.container
import v2.SearchEffect
import v2.SearchListState

class SearchWorkerViewModel : SearchViewModel<WorkerCard, SearchListState<WorkerCard>, SearchEffect>() {

    private val repository: Lazy<RecruitRepository> = lazy { RecruitRepository() }

    override val initialPage: Int = 1

    override val container: Container<SearchListState<WorkerCard>, SearchEffect> = container(SearchListState())

    private fun getRepository(): RecruitRepository = repository.value

    override fun fetchSearchResults(
        isRefresh: Boolean,
        params: Map<String, Any>
    ): Job = intent {
        createSearchFlow(isRefresh, params) {
            postSideEffect(SearchEffect.ShowMessage)
        }.let { HighlightFlow(it, params) }.catch { t ->
            t.printStackTrace()
            // catch sits after HighlightFlow, so search and highlighting errors land here and end
            // the load with RefreshRequested, then LoadMoreFinished; errors thrown inside
            // ResultCollector itself are not caught by it.
            postSideEffect(SearchEffect.RefreshRequested)
            postSideEffect(SearchEffect.LoadMoreFinished(isRefresh, t))
        }.collect(ResultCollector(this, isRefresh))
    }

    override suspend fun searchRemote(params: Map<String, Any>): HttpResponse<FindJobWrapper<WorkerCard>> {
        return getRepository().searchWorkers(params)
    }

}
