package cn.obbenix.frame.viewmodule

import app.page.state.ProjectPageState
import app.page.state.ViewEffect
import cn.obbenix.base.pojo.ErrorResponse
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.d_2

class OnFetchOrgStructErrorLambda(
    private val intent: d_2<ProjectPageState, ViewEffect>
) : suspend (FlowCollector<Any>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any>, cause: Throwable) {
        // Only an ErrorResponse yields ExitProject code 1 with its message; HiddenLoading follows
        // for every failure.
        if (cause is ErrorResponse) {
            intent.b(ViewEffect.ExitProject(1, cause.message))
        }
        intent.b(ViewEffect.HiddenLoading)
    }

}
