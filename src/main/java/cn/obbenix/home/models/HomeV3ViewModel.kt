/*
 * Orbit MVI view model for the home screen. Most intents request data through FlowEx from
 * HomeRepository, then either reduce HomeV3State or post a HomeSideEffect. The pending list lives
 * in `second`, together with its page number and end flag. Paging appends to that list, while
 * reloads replace it. Services come lazily from ServiceLocator and may be null, in which case
 * their calls are skipped. A team switch chains the switch and a user fetch, then announces the
 * result over LiveEventBus.
 */
package cn.obbenix.home.models

import androidx.lifecycle.viewModelScope
import cn.obbenix.base.BaseViewModel
import cn.obbenix.home.pojo.ApplicationItem
import cn.obbenix.home.pojo.PendingData
import cn.obbenix.home.pojo.PendingDataV2
import cn.obbenix.home.repositories.HomeRepository
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.SupportClient
import cn.obbenix.services.flowex.FlowEx
import cn.obbenix.user_services.services.ProjectManagerService
import cn.obbenix.user_services.services.UserRepositoryService
import com.jeremyliao.liveeventbus.LiveEventBus
import contract.HomeSideEffect
import contract.HomeV3State
import identity.IdentityService
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import team.SwitchTeamApi

class HomeV3ViewModel : BaseViewModel(), ContainerHost<HomeV3State, HomeSideEffect> {

    private val repository: HomeRepository by lazy { HomeRepository() }

    /**
     * Looked up once, on first use; a null result makes fetchUser in switchTeam a no-op that still
     * counts as success.
     */
    private val userService: UserRepositoryService? by lazy {
        ServiceLocator.getInstance().getService(UserRepositoryService::class.java)
    }

    private val teamRepository by lazy { TeamRepository() }

    val switchService: ProjectManagerService? by lazy {
        ServiceLocator.getInstance().getService(ProjectManagerService::class.java)
    }

    private val identityService: IdentityService? by lazy {
        ServiceLocator.getInstance().getService(IdentityService::class.java)
    }

    /**
     * Every reduce below copies this state, so fields not named in a copy keep their previous
     * values.
     */
    override val container =
        container<HomeV3State, HomeSideEffect>(initialState = HomeV3State())

    fun handlePendingData(data: PendingData) = intent {
        // Wrapped in a lambda so the lookup runs only inside the intent; it yields null when no
        // IdentityService is registered.
        val loadIdentity: suspend () -> Map<String, Any>? = {
            val param = mapOf(
                "identityType" to 3L,
                "workspaceId" to data.terminalId.toLong()
            )
            identityService?.loadIdentity(param)
        }
        // Only a non-null identity map leads to a team switch, so a missing service or a null
        // result ends the intent silently.
        if (loadIdentity() != null) {
            switchTeam(data.terminalId, data)
        }
    }

    fun observePendingData(): Job = intent {
        // Fetches only the first two items of page 1, replacing `second` instead of appending to
        // it.
        FlowEx.request { repository.workspaceTodoList(page = 1, size = 2) }
            .catch {
                reduce {
                    // A failure clears the list rather than leaving stale items visible.
                    state.copy(second = emptyList())
                }
            }
            .collect {
                reduce {
                    state.copy(second = it.records)
                }
            }
    }

    fun observePendingCount() = intent {
        FlowEx.request { repository.countPendingData() }
            .catch {
                reduce {
                    // Null marks the count as unknown after a failure, as distinct from zero.
                    state.copy(pendingCount = null)
                }
            }
            .collect { pendingCount ->
                reduce {
                    state.copy(pendingCount = pendingCount)
                }
            }
    }

    fun loadPendingPage(
        page: Int,
        isLoading: Boolean
    ): Job = intent {
        // Loading is shown only on request, but both outcomes below call hideLoading.
        if (isLoading) showLoading()

        FlowEx.request { repository.workspaceTodoList(page = page) }
            .catch {
                hideLoading()
            }
            .collect { data ->
                hideLoading()
                reduce {
                    state.copy(
                        type = 2,
                        isSuccess = true,
                        second = if (page == 1) data.records else state.second.orEmpty() + data.records,
                        secondPageEnd = !data.page.hasNext,
                        secondPageNum = data.page.pageNo
                    )
                }
            }
    }


    suspend fun fetchApplicationList(): Flow<List<ApplicationItem>> = FlowEx.request {
        // Without a support client, the request fails before the repository is called;
        // observeApplicationList then shows an empty list.
        if (!SupportClient.isSupported()) {
            throw IllegalStateException("no support client")
        }
        repository.fetchApplications()
    }


    fun observeApplicationList(): Job = intent {
        fetchApplicationList()
            .catch {
                reduce {
                    state.copy(applicationList = emptyList())
                }
            }
            .collect { list ->
                reduce {
                    state.copy(applicationList = list)
                }
            }
    }


    fun reloadIdentity(identityCode: String?, isShowLoading: Boolean) = intent {
        if (isShowLoading) {
            showLoading()
        }
        // Reloads page 1 filtered by the identity code and replaces the list, resetting the paging
        // fields to that page.
        FlowEx.request { repository.workspaceTodoList(page = 1, identity = identityCode) }
            .catch {
                hideLoading()
            }
            .collect { data ->
                hideLoading()
                reduce {
                    state.copy(
                        type = 2,
                        isSuccess = true,
                        second = data.records,
                        secondPageNum = data.page.pageNo,
                        secondPageEnd = !data.page.hasNext
                    )
                }
            }
    }


    fun observeMergedApplications() = intent {
        FlowEx.request { repository.countMessagesUnread() }
            .map { original ->
                reduce {
                    state.copy(second = original.records)
                }
                original
            }
            .catch {
                // Errors are only printed, so the state keeps whatever was last reduced.
                it.printStackTrace()
            }
            .collect { result ->
                reduce {
                    state.copy(
                        pendingCount = result.total,
                        secondPageEnd = !result.page.hasNext
                    )
                }
            }
    }

    /** The pending count for the badge; a change from the last count asks the list to reload. */
    fun refreshPendingCount() = intent {
        // The empty catch swallows request failures, so no PendingCount side effect is posted for
        // them.
        HomeCountChangeFlow(FlowEx.request { repository.countPendingData() }.catch { }, this)
            .collect { (changed, count) -> postSideEffect(HomeSideEffect.PendingCount(count, changed)) }
    }

    /** The tools and the data cards of the current workspace. */
    fun loadHomeData() = intent {
        // collect suspends until the tools flow completes, so the cards request starts only after
        // it.
        FlowEx.request { repository.tools() }.catch { }.collect { reduce { state.copy(type = 1, tools = it) } }
        // The cards result is delivered as an ExceptionHint side effect and never stored in state.
        FlowEx.request { repository.cards() }.catch { }.collect { postSideEffect(HomeSideEffect.ExceptionHint(it)) }
    }

    fun loadJobHunting() = intent {
        // A failure still posts a side effect, with a null count.
        FlowEx.request { repository.jobSeekerCount() }.catch { postSideEffect(HomeSideEffect.JobSeekerCount(null)) }
            .collect { postSideEffect(HomeSideEffect.JobSeekerCount(it)) }
    }

    /** The pending-type filters offered over the list. */
    fun refreshHome() = intent {
        FlowEx.request { repository.filterTypes() }.catch { }.collect { postSideEffect(HomeSideEffect.FilterTypes(it)) }
    }

    fun removePending(item: PendingData) = intent {
        // Removes the first element equal to item; if the list is null it stays null.
        reduce { state.copy(second = state.second?.minus(item)) }
    }

    fun handlePendingItem(item: PendingDataV2) = intent {
        // Routes the item to a different side effect depending on whether its latest entry matches
        // the current work type.
        if (item.lately.isCurrentWorkType) {
            postSideEffect(HomeSideEffect.CurrentPendingData(item))
        } else {
            postSideEffect(HomeSideEffect.OtherPendingData(item))
        }
    }

    /**
     * Switches to the given team, reloads the user and broadcasts the result.
     */
    fun switchTeam(
        teamId: Long,
        data: PendingData?
    ) {
        // Runs in viewModelScope rather than in an Orbit intent, so it neither reduces state nor
        // posts side effects.
        viewModelScope.launch {
            // A null SwitchTeamApi yields a null success, so the user fetch still runs.
            runCatching {
                showLoading()
                ServiceLocator.getInstance().getService(SwitchTeamApi::class.java)
                    ?.switchTeam(teamId)
            }.mapCatching {
                userService?.fetchUser()
            }.onSuccess {
                hideLoading()
                // The success flag is posted before the pending item, which may be null when no
                // item triggered the switch.
                LiveEventBus.get("SwitchTeamSuccess", Boolean::class.java).post(true)
                LiveEventBus.get("automaticallyJumpWhenTheSwitchIsSuccessful", PendingData::class.java)
                    .post(data)
            }.onFailure {
                // Loading is hidden on both paths, but failures are otherwise not reported.
                hideLoading()
            }
        }
    }

}
