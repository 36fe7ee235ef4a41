package cn.obbenix.job_hunting.contract

import com.xwray.groupie.Group

object TeamListContract {
    /** A page of team items; [enabled] is false while the user has set no hunting work types. */
    data class State(val items: List<Group>? = null, val enabled: Boolean = true, val enableLoadMore: Boolean = false, val isRefresh: Boolean = true)

    sealed class Effect {
        class ShowToast(val msg: String) : Effect()
        object HideLoading : Effect()
    }
}
