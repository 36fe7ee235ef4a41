package cn.obbenix.job_hunting.viewmodel

import androidx.lifecycle.ViewModel
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.job_hunting.repositories.RecruitRepository
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import cn.obbenix.job_hunting.contract.WorkerCardContract.WorkerCardEffect as WorkerCardSideEffect
import cn.obbenix.job_hunting.contract.WorkerCardContract.WorkerCardState

internal class WorkerCardViewModel : RequestHost<WorkerCardState, WorkerCardSideEffect>,
    ContainerHost<WorkerCardState, WorkerCardSideEffect>,
    ViewModel() {

    internal val recruitRepository by lazy {
        RecruitRepository()
    }

    override val container = container<WorkerCardState, WorkerCardSideEffect>(WorkerCardState())

    fun fetchSupport() = intent {
        request { recruitRepository.getSupport() }
            .catch { e ->
                e.printStackTrace()
                // Only ErrorResponse reaches the user; any other failure is printed and then
                // dropped, with no message or page-state change.
                if (e !is ErrorResponse) return@catch
                // A null message is sent as an empty string.
                postSideEffect(WorkerCardSideEffect.ShowMessage(e.message ?: ""))
                postSideEffect(WorkerCardSideEffect.PageState(2))
            }
            .collect { value ->
                postSideEffect(WorkerCardSideEffect.Support(value))
            }
    }

    fun fetchDictionaries(keys: String) = intent {
        // 获取招聘基础信息
        request { recruitRepository.getDictionaries(keys) }
            .catch { e ->
                if (e !is ErrorResponse) return@catch
                postSideEffect(WorkerCardSideEffect.ShowMessage(e.message ?: ""))
                postSideEffect(WorkerCardSideEffect.PageState(2))
            }
            .collect { postTypes ->
                reduce {
                    // Only the dictionaries field is replaced; the rest of the state is kept.
                    state.copy(
                        dictionaries = postTypes
                    )
                }
            }
    }

    fun fetchConditions(from: String) = intent {
        request {
            when {
                // Order matters: the case-sensitive "Job" test runs first, so a value containing
                // both "Job" and "Team" loads job conditions. Any other value, including an empty
                // one, falls through to the general conditions.
                from.contains("Job") ->
                    recruitRepository.getJobConditions()

                from.contains("Team") ->
                    recruitRepository.getTeamConditions()

                else -> {
                    recruitRepository.getConditions()
                }
            }
        }
            .catch { e ->
                e.printStackTrace()
                if (e !is ErrorResponse) return@catch
                postSideEffect(WorkerCardSideEffect.ShowMessage(e.message ?: ""))
                postSideEffect(WorkerCardSideEffect.PageState(2))
            }
            .collect { list ->
                postSideEffect(WorkerCardSideEffect.PageState(0))
                // PageState(0) is always posted before the conditions list on success.
                postSideEffect(WorkerCardSideEffect.Conditions(list))
            }
    }

    /**
     * Loads the filter conditions of the list named by from and marks the picks held in json.
     */
    fun loadFromJson(json: String?, from: String) = intent { LoadFillrateIntent(from, this@WorkerCardViewModel, json)(this) }
}
