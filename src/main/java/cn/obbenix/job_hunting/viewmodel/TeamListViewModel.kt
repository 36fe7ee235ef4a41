package cn.obbenix.job_hunting.viewmodel

import androidx.lifecycle.ViewModel
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.job_hunting.contract.TeamListContract.Effect
import cn.obbenix.job_hunting.contract.TeamListContract.State
import cn.obbenix.job_hunting.items.TeamItem
import cn.obbenix.job_hunting.repositories.RecruitRepository
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/** Find teams: the teams for the user's hunting work types, page by page, sorted and filtered. */
class TeamListViewModel : RequestHost<State, Effect>, ContainerHost<State, Effect>, ViewModel() {

    override val container = container<State, Effect>(State())

    private val repository by lazy { RecruitRepository() }

    private var page = 1

    private var loaded = 0

    fun loadList(params: MutableMap<String, Any>?, reset: Boolean) = intent {
        val next = if (reset) 1 else page + 1
        request { repository.searchTeams((params ?: mutableMapOf()).apply { put("pageNum", next) }) }
            .catch {
                postSideEffect(Effect.HideLoading)
                if (it is ErrorResponse) postSideEffect(Effect.ShowToast(it.message ?: ""))
            }
            .collect { found ->
                val items = found.list.orEmpty().map { TeamItem(it) }
                page = next
                loaded = if (reset) items.size else loaded + items.size
                reduce { State(items, found.enabled, loaded < found.total, reset) }
            }
    }
}
