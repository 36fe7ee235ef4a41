package cn.obbenix.job_hunting.contract

import cn.obbenix.job_hunting.pojo.BannerWrapper
import cn.obbenix.job_hunting.pojo.BrowseCountBean
import cn.obbenix.job_hunting.pojo.RequestLocation
import cn.obbenix.job_hunting.pojo.WorkerCard

/**
 * Find workers: the query the worker list was last loaded with, and what the screen is told.
 */
interface FindWorkerContract {
    data class State(
        val profession: Pair<Int, String>? = null,
        val location: RequestLocation? = null,
        val params: Map<String, Any>? = null,
        val online: Boolean = false,
    )

    sealed class Effect {
        /** The user's own card. */
        class CardDetail(private val card: WorkerCard?) : Effect() { fun get() = card }

        object FinishRefresh : Effect()

        /** The profession tabs, id to name, "all" first. */
        class ProfessionList(private val list: List<Pair<Int, String>>) : Effect() { fun get() = list }

        class ShowEmpty(private val empty: Boolean) : Effect() { fun get() = empty }

        /** A page of cards; append() is true for a first page, which replaces the list. */
        class WorkerList(private val list: List<WorkerCard>?, private val first: Boolean) : Effect() {
            fun get() = list
            fun append() = first
        }

        class BrowseCount(private val count: BrowseCountBean?) : Effect() { fun get() = count }

        class HuntStatus(private val online: Boolean) : Effect() { fun get() = online }

        /** get(): the user must be verified before hunting is turned on; result(): the hunting status now. */
        class Authorization(private val ask: Boolean, private val online: Boolean) : Effect() {
            fun get() = ask
            fun result() = online
        }

        /** Runs the action that waited for hunting to be turned on. */
        object PerformAction : Effect()

        class Toast(private val msg: String?) : Effect() { fun getStr() = msg }

        object HideLoading : Effect()

        class BannerData(private val banners: BannerWrapper?) : Effect() { fun get() = banners }
    }
}
