/*
 * Builds the Orbit intent. It shows loading, then requests conditions through FillrateFetcher,
 * runs them through FillrateCollector and passes the result to FillrateResultCollector, with
 * failures sent to FillrateErrorHandler.
 */
package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.job_hunting.pojo.ConditionBean
import cn.obbenix.services.flowex.requestFlow
import cn.obbenix.job_hunting.contract.WorkerCardContract.WorkerCardEffect as WorkerCardSideEffect
import cn.obbenix.job_hunting.contract.WorkerCardContract.WorkerCardState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import org.orbitmvi.orbit.syntax.Syntax

internal fun LoadFillrateIntent(
    from: String?, model: WorkerCardViewModel, fillrate: String?,
): suspend Syntax<WorkerCardState, WorkerCardSideEffect>.() -> Unit = {
    postSideEffect(WorkerCardSideEffect.ShowLoading())
    val maxValue = Ref.ObjectRef<String>().also { it.element = "" }
    val minValue = Ref.ObjectRef<String>().also { it.element = "" }

    val conditions = requestFlow(FillrateFetcher(from, model))
    flow<List<ConditionBean>?> {
        // FillrateCollector emits into this inner flow, so errors thrown while collecting
        // conditions, including JSON parsing, reach catch.
        conditions.collect(FillrateCollector(this, fillrate, maxValue, minValue))
    }.catch(FillrateErrorHandler(this))
        .collect(FillrateResultCollector(this))
}
