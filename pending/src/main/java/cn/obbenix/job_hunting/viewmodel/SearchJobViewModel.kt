package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.job_hunting.pojo.FillrateBean
import cn.obbenix.job_hunting.pojo.FindJobWrapper
import cn.obbenix.job_hunting.pojo.Recruit
import cn.obbenix.job_hunting.repositories.CreateRepository

import com.squareup.moshi.Types

import json.MoshiProvider

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.viewmodel.container

import search.SearchListEffect
import search.SearchListState

class SearchJobViewModel : SearchViewModel<Recruit, SearchListState<Recruit>, SearchListEffect>() {
    override var pageNumber: Int = 0
    override val container: Container<SearchListState<Recruit>, SearchListEffect> =
        container(SearchListState())
    private val repository by lazy {
        CreateRepository()
    }


    override fun loadList(isRefresh: Boolean, params: Map<String, Any?>): Job = intent {
        requestList(isRefresh, params) { postSideEffect(SearchListEffect.ShowLoading) }
            // Highlight the searched keyword in every title
            .map { list ->
                list?.forEach {
                    // The keyword param must be a non-null String, or this cast throws and the
                    // failure is reported through catch as LoadFailed.
                    it.showTitle = it.highlightSearchResult(params["keyword"] as String)
                }
                list
            }
            .catch { e ->
                e.printStackTrace()
                // Loading is hidden on failure too, so the indicator never stays up.
                postSideEffect(SearchListEffect.HideLoading)
                postSideEffect(SearchListEffect.LoadFailed(isRefresh, e))
            }
            .collect {
                postSideEffect(SearchListEffect.HideLoading)
                postSideEffect(SearchListEffect.LoadSuccess(it, isRefresh))
            }
    }

    override suspend fun requestJobs(params: Map<String, Any>): HttpResponse<FindJobWrapper<Recruit>> {
        val newParam = params.toMutableMap()
        val filterConditions = newParam["filterConditions"]
        val fillFrateJson = if (filterConditions != null) {
            // Round-trips the untyped filterConditions through JSON so it can be read back as a
            // typed List<FillrateBean>.
            MoshiProvider.get().adapter(Any::class.java).toJson(filterConditions)
        } else {
            null
        }
        val list = if (fillFrateJson != null) {
            MoshiProvider.get().adapter<List<FillrateBean>>(
                Types.newParameterizedType(List::class.java, FillrateBean::class.java)
            ).fromJson(fillFrateJson)
        } else {
            null
        }
        // Flatten each filter condition into "opts[i].key" / "opts[i].codes" request params
        list?.forEachIndexed { index, fillrateBean ->
            newParam["opts[$index].key"] = fillrateBean.key
            // Example: values with codes "3" and "7" give "3,7"; an empty values list gives "".
            val valueStrs = fillrateBean.values.joinToString(",") { it.code }
            newParam["opts[$index].codes"] = valueStrs
        }
        // The raw nested object is dropped so only the flattened opts[i] params reach the request.
        newParam.remove("filterConditions")
        return repository.searchJobs(newParam)

    }
}
