package cn.obbenix.job_hunting.viewmodel

import androidx.lifecycle.ViewModel
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.job_hunting.contract.InvitationWorkersContract.Effect
import cn.obbenix.job_hunting.contract.InvitationWorkersContract.State
import cn.obbenix.job_hunting.repositories.RecruitRepository
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import utils.ToastUtils

/** One-key invitation: the job is sent to the workers that match it. */
class InvitationWorkersViewModel : RequestHost<State, Effect>, ContainerHost<State, Effect>, ViewModel() {

    override val container = container<State, Effect>(State())

    private val repository by lazy { RecruitRepository() }

    fun inviteWorkers(jobId: Long) = intent {
        postSideEffect(Effect.ShowLoading)
        request { repository.inviteWorkers(mapOf("jobId" to jobId)) }
            .catch {
                postSideEffect(Effect.Exit)
                if (it is ErrorResponse) ToastUtils.show(it.message)
            }
            .collect {
                postSideEffect(Effect.Exit)
                postSideEffect(Effect.InviteResult(it.jobInvite))
            }
    }
}
