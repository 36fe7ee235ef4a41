/*
 * Flow error handler that ignores the collector. An ErrorResponse posts ExitProject with code 1
 * and the error's message. HiddenLoading is posted afterwards for every failure, and the cause is
 * not rethrown.
 */
package cn.obbenix.frame.viewmodule

import app.page.state.ProjectPageState
import app.page.state.ViewEffect
import cn.obbenix.base.pojo.ErrorResponse
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

class OnFetchOrgStructErrorLambda(
    private val intent: Syntax<ProjectPageState, ViewEffect>
) : suspend (FlowCollector<Any>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any>, cause: Throwable) {
        if (cause is ErrorResponse) {
            intent.postSideEffect(ViewEffect.ExitProject(1, cause.message))
        }
        intent.postSideEffect(ViewEffect.HiddenLoading)
    }

}
