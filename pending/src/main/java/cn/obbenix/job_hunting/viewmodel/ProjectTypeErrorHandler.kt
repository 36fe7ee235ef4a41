package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.job_hunting.pojo.ProjectTypeBean
import contract.WorkerCardSideEffect
import contract.WorkerCardState
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

/**
 * Only ErrorResponse shows a toast and page status 2. Any other throwable is swallowed, and the
 * flow ends without emitting.
 */
fun ProjectTypeErrorHandler(
    intent: SimpleSyntax<WorkerCardState, WorkerCardSideEffect>,
): suspend FlowCollector<List<ProjectTypeBean>?>.(Throwable) -> Unit = { error ->
    when (error) {
        is ErrorResponse -> {
            /** 接口报错时提示错误信息 */
            intent.postSideEffect(WorkerCardSideEffect.ShowToast(error.message ?: ""))
            intent.postSideEffect(WorkerCardSideEffect.PageStatus(2))
        }

        else -> {

        }
    }
}
