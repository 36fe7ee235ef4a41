/*
 * Handles errors in the project-type flow. An ErrorResponse posts its message, or an empty string
 * when it has none, followed by a PageState effect, while any other throwable posts nothing.
 */
package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.job_hunting.pojo.ProjectTypeBean
import cn.obbenix.job_hunting.contract.WorkerCardContract.WorkerCardEffect as WorkerCardSideEffect
import cn.obbenix.job_hunting.contract.WorkerCardContract.WorkerCardState
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

fun ProjectTypeErrorHandler(
    intent: Syntax<WorkerCardState, WorkerCardSideEffect>,
): suspend FlowCollector<List<ProjectTypeBean>?>.(Throwable) -> Unit = { error ->
    when (error) {
        is ErrorResponse -> {
            /** 接口报错时提示错误信息 */
            intent.postSideEffect(WorkerCardSideEffect.ShowMessage(error.message ?: ""))
            // Posted after the message, so observers receive both in order.
            intent.postSideEffect(WorkerCardSideEffect.PageState(2))
        }

        else -> {

        }
    }
}
