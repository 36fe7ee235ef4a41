package cn.obbenix.user.contract

import cn.obbenix.user_services.pojo.DeliverManagerPersonData

interface DeliverManagerPersonContract {
    /** The practitioners the page searches. */
    data class State(val persons: List<DeliverManagerPersonData> = emptyList())

    sealed class Effect {
        data class SearchResult(val list: List<DeliverManagerPersonData>, val keyword: String) : Effect()
        data class ShowToast(val message: String) : Effect()
        data class HistoryKeywords(val keywords: List<String>) : Effect()
    }
}
