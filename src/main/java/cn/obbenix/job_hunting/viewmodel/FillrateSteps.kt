package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.job_hunting.contract.WorkerCardContract.WorkerCardEffect
import cn.obbenix.job_hunting.contract.WorkerCardContract.WorkerCardState
import cn.obbenix.job_hunting.pojo.ConditionBean
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

/**
 * The conditions of the list the filter dialog was opened from: job, team or worker conditions.
 */
internal fun FillrateFetcher(from: String?, model: WorkerCardViewModel): suspend () -> cn.obbenix.base.pojo.HttpResponse<List<ConditionBean>> = {
    val repository = model.recruitRepository
    when {
        from.orEmpty().contains("Job") -> repository.getJobConditions()
        from.orEmpty().contains("Team") -> repository.getTeamConditions()
        else -> repository.getConditions()
    }
}

/** A failed load ends the loading and shows the error. */
internal fun FillrateErrorHandler(syntax: Syntax<WorkerCardState, WorkerCardEffect>): suspend FlowCollector<List<ConditionBean>?>.(Throwable) -> Unit = { e ->
    e.printStackTrace()
    syntax.postSideEffect(WorkerCardEffect.ShowError((e as? ErrorResponse)?.message ?: e.message))
}

/** The loaded conditions, with the earlier picks marked, fill the dialog. */
internal fun FillrateResultCollector(syntax: Syntax<WorkerCardState, WorkerCardEffect>) =
    FlowCollector<List<ConditionBean>?> { syntax.postSideEffect(WorkerCardEffect.ConditionList(it)) }
