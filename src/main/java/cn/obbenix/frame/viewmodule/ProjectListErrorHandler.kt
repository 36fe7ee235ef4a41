/*
 * Failure handler for collectors of project lists. It works like OuIdErrorHandler: an
 * ErrorResponse message is shown as a toast, then loading is hidden.
 */
package cn.obbenix.frame.viewmodule

import app.page.state.ProjectPageState
import app.page.state.ViewEffect
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.frame.pojo.ProjectList
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

internal class ProjectListErrorHandler(
    private val intent: Syntax<ProjectPageState, ViewEffect>,
) {
    suspend operator fun invoke(
        collector: FlowCollector<List<ProjectList>?>,
        e: Throwable,
    ) {
        if (e is ErrorResponse) {
            intent.postSideEffect(ViewEffect.Toast(e.message))
        }
        // This is not inside the if, so errors other than ErrorResponse also clear the loading
        // state.
        intent.postSideEffect(ViewEffect.HiddenLoading)
    }
}
