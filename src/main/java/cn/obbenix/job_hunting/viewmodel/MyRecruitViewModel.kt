package cn.obbenix.job_hunting.viewmodel

import androidx.lifecycle.ViewModel
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.job_hunting.repositories.RecruitRepository
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import v2.MyRecruitContract.Effect
import v2.MyRecruitContract.State

/** My recruitments: the user's recruitments page by page, and closing one. */
class MyRecruitViewModel : RequestHost<State, Effect>, ContainerHost<State, Effect>, ViewModel() {

    override val container = container<State, Effect>(State())

    private val repository by lazy { RecruitRepository() }

    fun loadRecruitList(page: Int) = intent {
        request { repository.getMyRecruits(page) }
            .catch { if (it is ErrorResponse) postSideEffect(Effect.ShowToast(it.message ?: "")) }
            .collect { reduce { state.copy(recruitList = it) } }
    }

    fun closeJob(jobId: Long) = intent {
        postSideEffect(Effect.ShowAction)
        request { repository.closeJobs(mapOf("jobIds" to listOf(jobId))) }
            .catch {
                postSideEffect(Effect.Exit)
                if (it is ErrorResponse) postSideEffect(Effect.ShowToast(it.message ?: ""))
            }
            .collect {
                postSideEffect(Effect.Exit)
                postSideEffect(Effect.CloseJobSuccess)
            }
    }
}
