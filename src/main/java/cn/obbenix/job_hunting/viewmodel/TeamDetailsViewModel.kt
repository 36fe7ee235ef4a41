/*
 * Orbit view model for a team's details: it pages recruiter data from the repository out as
 * one-shot side effects and puts a recruit person into state. The page counter is shared by
 * successive loadRecruiter calls. A refresh resets it, loading more advances it, and a failed
 * load-more rolls it back.
 */
package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.base.BaseViewModel
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.job_hunting.repositories.RecruitRepository
import cn.obbenix.services.flowex.requestFlow as responseFlow
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import cn.obbenix.job_hunting.contract.TeamDetailsEffect
import cn.obbenix.job_hunting.contract.TeamDetailsState

class TeamDetailsViewModel : BaseViewModel(),
    ContainerHost<TeamDetailsState, TeamDetailsEffect> {

    private val repository: RecruitRepository by lazy {
        RecruitRepository()
    }

    /**
     * Current page of recruiter results, kept between calls.
     */
    var page: Int = 1

    override val container = container<TeamDetailsState, TeamDetailsEffect>(TeamDetailsState())


    /**
     * 获取招募负责人信息
     *
     * @param jobId 工种id
     * @param recruiterPersonId 团队班长id
     * @param isRefresh 是否刷新
     * */
    fun loadRecruiter(jobId: Long, recruiterPersonId: Long, isRefresh: Boolean) = intent {
        responseFlow {
            if (isRefresh) {
                page = 1
            } else {
                // This runs inside the flow block, so the page only advances when the flow runs.
                page++
            }
            repository.fetchRecruiter(page, jobId, recruiterPersonId)
        }.catch { ex ->
            if (!isRefresh) {
                // Undoes the advance, so a failure at page 4 leaves 3 and the next load-more asks
                // for 4 again.
                page--
            }
            // Other exceptions are swallowed without any effect.
            if (ex is ErrorResponse) {
                postSideEffect(TeamDetailsEffect.ErrorMessage(ex.message ?: ""))
            }
        }.collect { recruiter ->
            postSideEffect(TeamDetailsEffect.RecruiterLoaded(recruiter))
        }
    }

    fun loadRecruitPerson(personId: String?) = intent {
        responseFlow {
            repository.fetchRecruitPerson(personId)
        }
        .catch { }
        .collect {
            // A null result leaves the state as it was.
            if (it != null) {
                reduce { state.copy(person = it) }
            }
        }
    }
}
