/*
 * Runs a paged job search for an Orbit MVI screen. fetchSearchResults uses the base class's search
 * flow, sets each recruit's display title with the keyword highlighted, and turns results or
 * errors into side effects. searchRemote first turns the filterConditions value into indexed opts
 * request parameters, then calls the repository.
 */
package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.job_hunting.pojo.FillrateBean
import cn.obbenix.job_hunting.pojo.FindJobWrapper
import cn.obbenix.job_hunting.pojo.Recruit
import cn.obbenix.job_hunting.repositories.RecruitRepository

import com.squareup.moshi.Types

import json.GsonHolder

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.viewmodel.container

import v2.SearchEffect
import v2.SearchListState

class SearchJobViewModel : SearchViewModel<Recruit, SearchListState<Recruit>, SearchEffect>() {
    override val initialPage: Int = 0
    override val container: Container<SearchListState<Recruit>, SearchEffect> =
        container(SearchListState())
    private val repository by lazy {
        RecruitRepository()
    }


    override fun fetchSearchResults(isRefresh: Boolean, params: Map<String, Any>): Job = intent {
        createSearchFlow(isRefresh, params) { postSideEffect(SearchEffect.ShowMessage) }
            // Highlight the searched keyword in every title
            .map { list ->
                list?.forEach {
                    // A missing or non-string keyword makes this cast throw, and the catch below
                    // handles that error.
                    it.showTitle = it.highlightSearchResult(params["keyword"] as String)
                }
                list
            }
            .catch { e ->
                e.printStackTrace()
                // Both the error path and the success path post RefreshRequested before their own
                // effect.
                postSideEffect(SearchEffect.RefreshRequested)
                postSideEffect(SearchEffect.LoadMoreFinished(isRefresh, e))
            }
            .collect {
                postSideEffect(SearchEffect.RefreshRequested)
                postSideEffect(SearchEffect.ResultsLoaded(it, isRefresh))
            }
    }

    override suspend fun searchRemote(params: Map<String, Any>): HttpResponse<FindJobWrapper<Recruit>> {
        val newParam = params.toMutableMap()
        val filterConditions = newParam["filterConditions"]
        val fillFrateJson = if (filterConditions != null) {
            // The filter value is serialized whatever its runtime type and then parsed again below
            // as List<FillrateBean>, so maps and beans both end up as the typed list.
            GsonHolder.getInstance().adapter(Any::class.java).toJson(filterConditions)
        } else {
            null
        }
        val list = if (fillFrateJson != null) {
            GsonHolder.getInstance().adapter<List<FillrateBean>>(
                Types.newParameterizedType(List::class.java, FillrateBean::class.java)
            ).fromJson(fillFrateJson)
        } else {
            null
        }
        // Flatten each filter condition into "opts[i].key" / "opts[i].codes" request params
        list?.forEachIndexed { index, fillrateBean ->
            newParam["opts[$index].key"] = fillrateBean.key
            // For example, values with codes "a" and "b" at index 0 give opts[0].codes = "a,b".
            val valueStrs = fillrateBean.values.joinToString(",") { it.code }
            newParam["opts[$index].codes"] = valueStrs
        }
        // Only the flattened opts keys reach the repository. The caller's params map is not
        // changed, because this edits a copy.
        newParam.remove("filterConditions")
        return repository.searchJobs(newParam)

    }
}
