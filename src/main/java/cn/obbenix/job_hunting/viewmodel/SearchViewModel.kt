package cn.obbenix.job_hunting.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.support.KvStore
import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.base.pojo.get
import cn.obbenix.job_hunting.pojo.FindJobWrapper
import cn.obbenix.job_hunting.pojo.SearchBean
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import org.orbitmvi.orbit.ContainerHost
import v2.SearchEffect
import v2.SearchListState

/**
 * A paged search with a kept history of keywords (newest first), one history per kind of search.
 */
abstract class SearchViewModel<T, STATE : SearchListState<T>, EFFECT : SearchEffect> : ViewModel(), ContainerHost<STATE, EFFECT> {

    abstract val initialPage: Int

    private var page = 0

    private val store by lazy { KvStore.of("search_history") }

    private val history by lazy {
        MutableLiveData(store.getString(javaClass.name, null)?.split("\n")?.filter { it.isNotEmpty() }?.map { SearchBean(it) } ?: emptyList())
    }

    fun searchHistory(): LiveData<List<SearchBean>> = history

    /** A keyword search: the keyword goes to the top of the history, then the first page loads. */
    fun search(isRefresh: Boolean, params: Map<String, Any>) {
        (params["keyword"] as? String)?.takeIf { it.isNotEmpty() }?.let { keyword ->
            val kept = listOf(keyword) + history.value.orEmpty().mapNotNull { it.searchContent }.filter { it != keyword }
            store.put(javaClass.name, kept.joinToString("\n"))
            history.value = kept.map { SearchBean(it) }
        }
        loadData(isRefresh, params)
    }

    fun clearSearchHistory() {
        store.put(javaClass.name, "")
        history.value = emptyList()
    }

    /** Loads the first page when isRefresh, else the next one. */
    fun loadData(isRefresh: Boolean, params: Map<String, Any>): Job {
        page = if (isRefresh) initialPage else page + 1
        return fetchSearchResults(isRefresh, params + ("pageNum" to page))
    }

    abstract fun fetchSearchResults(isRefresh: Boolean, params: Map<String, Any>): Job

    abstract suspend fun searchRemote(params: Map<String, Any>): HttpResponse<FindJobWrapper<T>>

    /**
     * The results of one page; with no keyword nothing is searched and [onEmptyKeyword] runs.
     */
    suspend fun createSearchFlow(isRefresh: Boolean, params: Map<String, Any>, onEmptyKeyword: suspend () -> Unit): Flow<List<T>?> {
        if ((params["keyword"] as? String).isNullOrEmpty()) {
            onEmptyKeyword()
            return emptyFlow()
        }
        return flow { emit(searchRemote(params).get().list) }
    }
}
