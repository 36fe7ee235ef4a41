package cn.obbenix.job_hunting.viewmodel

import androidx.lifecycle.ViewModel
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.job_hunting.contract.FindWorkerContract.Effect
import cn.obbenix.job_hunting.contract.FindWorkerContract.State
import cn.obbenix.job_hunting.pojo.RequestLocation
import cn.obbenix.job_hunting.repositories.RecruitRepository
import cn.obbenix.services.ServiceLocator
import cn.obbenix.user_services.services.UserManagerService
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.viewmodel.container

/**
 * Find workers: worker cards by profession tab, city, filters and sort, page by page; the banner
 * strip; for editors their own card, its counters and the hunting status.
 */
class FindWorkerViewModel : RequestHost<State, Effect>, ContainerHost<State, Effect>, ViewModel() {

    override val container = container<State, Effect>(State())

    private val repository by lazy { RecruitRepository() }

    private var currentPage = 1

    /** The first tab: workers of every work type. */
    private val all = 0 to "全部"

    init {
        loadProfessions()
        loadBanners()
    }

    fun clearCurrentPage() {
        currentPage = 1
    }

    /** The tabs: all workers, then each work type the workers' filter offers. */
    private fun loadProfessions() = intent {
        request { repository.getConditions() }
            .catch { if (it is ErrorResponse) postSideEffect(Effect.Toast(it.message)) }
            .collect { list ->
                val names = list.firstOrNull { it.key == "profession" }?.items.orEmpty().mapNotNull { it.title }
                postSideEffect(Effect.ProfessionList(listOf(all) + names.mapIndexed { i, name -> i + 1 to name }))
            }
    }

    /** The work types picked on the work-type screen ([type] 1: several) become the tabs. */
    fun selectProfessions(type: Int, professions: List<Map<String, Any?>>?) = intent {
        postSideEffect(Effect.ProfessionList(listOf(all) + professions.orEmpty().map { ((it["professionId"] as? Int) ?: 0) to it["name"].toString() }))
    }

    fun emitSelectedProfession(profession: Pair<Int, String>) = intent {
        reduce { state.copy(profession = profession) }
        currentPage = 1
        query(true)
    }

    fun querySelectUsers(location: RequestLocation?, isRefresh: Boolean, params: Map<String, Any>?) = intent {
        reduce { state.copy(location = location, params = params) }
        query(isRefresh)
    }

    /** A page of workers: the filters and sort, the city, and the tab's work type (but for "all"). */
    private suspend fun Syntax<State, Effect>.query(isRefresh: Boolean) {
        val body = mutableMapOf<String, Any>("pageNum" to currentPage)
        state.params?.let { body.putAll(it) }
        state.location?.cityCode?.let { body["cityCode"] = it }
        val tab = state.profession
        if (tab != null && tab != all) {
            body["filterConditions"] = (body["filterConditions"] as? List<*>).orEmpty() +
                mapOf("key" to "profession", "values" to listOf(mapOf("code" to tab.second)))
        }
        request { repository.searchWorkers(body) }
            .catch {
                postSideEffect(Effect.FinishRefresh)
                if (it is ErrorResponse) postSideEffect(Effect.Toast(it.message))
            }
            .collect {
                currentPage++
                postSideEffect(Effect.FinishRefresh)
                postSideEffect(Effect.WorkerList(it.list, isRefresh))
                postSideEffect(Effect.ShowEmpty(isRefresh && it.list.isNullOrEmpty()))
            }
    }

    private fun loadBanners() = intent {
        request { repository.getBanners() }
            .catch { if (it is ErrorResponse) postSideEffect(Effect.Toast(it.message)) }
            .collect { postSideEffect(Effect.BannerData(it)) }
    }

    /** The editor's own card and hunting status, then the card's counters. */
    fun getCertifyStatus() = intent {
        request { repository.queryWorkerCard() }
            .catch { if (it is ErrorResponse) postSideEffect(Effect.Toast(it.message)) }
            .collect {
                reduce { state.copy(online = it.huntStatus == true) }
                postSideEffect(Effect.CardDetail(it))
                postSideEffect(Effect.HuntStatus(it.huntStatus == true))
            }
        getBrowseRecordCount()
    }

    fun getBrowseRecordCount() = intent {
        request { repository.getBrowseCount() }
            .catch { if (it is ErrorResponse) postSideEffect(Effect.Toast(it.message)) }
            .collect { postSideEffect(Effect.BrowseCount(it)) }
    }

    /** Turning hunting on needs real-name verification first; turning it off is saved at once. */
    fun getAuthUrl(isAuthorization: Boolean) = intent {
        val verified = ServiceLocator.getInstance().getService(UserManagerService::class.java)?.isVerified() == true
        if (isAuthorization && !verified) {
            postSideEffect(Effect.Authorization(true, state.online))
        } else {
            saveHuntStatus(isAuthorization)
        }
    }

    /** A status other than the one held is saved. */
    fun setOnlineStatus(online: Boolean) = intent {
        if (state.online != online) saveHuntStatus(online)
    }

    private suspend fun Syntax<State, Effect>.saveHuntStatus(online: Boolean) {
        request { repository.setHuntStatus(mapOf("online" to online)) }
            .catch { if (it is ErrorResponse) postSideEffect(Effect.Toast(it.message)) }
            .collect {
                reduce { state.copy(online = online) }
                postSideEffect(Effect.Authorization(false, online))
                if (online) postSideEffect(Effect.PerformAction)
            }
        postSideEffect(Effect.HideLoading)
    }
}
