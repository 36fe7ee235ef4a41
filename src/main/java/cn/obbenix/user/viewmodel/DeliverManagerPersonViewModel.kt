package cn.obbenix.user.viewmodel

import app.support.KvStore
import cn.obbenix.base.BaseViewModel
import cn.obbenix.user.contract.DeliverManagerPersonContract.Effect
import cn.obbenix.user.contract.DeliverManagerPersonContract.State
import cn.obbenix.user_services.pojo.DeliverManagerPersonData
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/** Searches the practitioners handed to the page by name or phone, keeping the last keywords. */
class DeliverManagerPersonViewModel : BaseViewModel(), ContainerHost<State, Effect> {

    override val container = container<State, Effect>(State())

    private val store = KvStore.of("practitioners_search")

    private fun history() = store.getString(KEY, null).orEmpty().split('\n').filter { it.isNotEmpty() }

    fun initData(persons: List<DeliverManagerPersonData>) = intent {
        reduce { state.copy(persons = persons) }
        postSideEffect(Effect.HistoryKeywords(history()))
    }

    fun loadHistory() = intent { postSideEffect(Effect.HistoryKeywords(history())) }

    fun clearHistory() = intent {
        store.put(KEY, "", true)
        postSideEffect(Effect.HistoryKeywords(emptyList()))
    }

    /** The newest keyword comes first; at most [MAX] are kept. */
    fun search(keyword: String) = intent {
        store.put(KEY, (listOf(keyword) + history().minus(keyword)).take(MAX).joinToString("\n"), true)
        val found = state.persons.filter { it.name.orEmpty().contains(keyword) || it.phone.orEmpty().contains(keyword) }
        postSideEffect(Effect.SearchResult(found, keyword))
    }

    private companion object {
        const val KEY = "keywords"
        const val MAX = 10
    }
}
