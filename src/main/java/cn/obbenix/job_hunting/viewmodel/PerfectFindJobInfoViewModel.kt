package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.base.BaseViewModel
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.job_hunting.contract.PerfectFindJobInfoContract.Effect
import cn.obbenix.job_hunting.contract.PerfectFindJobInfoContract.State
import cn.obbenix.job_hunting.pojo.PerfectFindJobs
import cn.obbenix.job_hunting.repositories.RecruitRepository
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/** The wished-for work types of the user's card: loads them and sends the picked ones. */
class PerfectFindJobInfoViewModel : RequestHost<State, Effect>, ContainerHost<State, Effect>, BaseViewModel() {
    private val repository by lazy { RecruitRepository() }

    override val container = container<State, Effect>(State())

    fun loadWorkerCardDetail() = intent {
        request { repository.getCardDetail(0) }
            .catch { if (it is ErrorResponse) postSideEffect(Effect.Toast(it.message ?: "")) }
            .collect { postSideEffect(Effect.Loaded(it)) }
    }

    fun submitExpectJobs(expectJobs: List<PerfectFindJobs>) = intent {
        postSideEffect(Effect.Login)
        request { repository.submitExpectJobs(expectJobs) }
            .catch {
                postSideEffect(Effect.Close)
                if (it is ErrorResponse) postSideEffect(Effect.Toast(it.message ?: ""))
            }
            .collect {
                postSideEffect(Effect.Close)
                postSideEffect(Effect.NavigateRealName)
            }
    }
}
