/*
 * Failure handler for a flow of nullable Int values. It posts a toast with the message for an
 * ErrorResponse and always hides the loading indicator.
 */
package cn.obbenix.frame.viewmodule

import app.page.state.ProjectPageState
import app.page.state.ViewEffect
import cn.obbenix.base.pojo.ErrorResponse
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

internal class OuIdErrorHandler(
    private val intent: Syntax<ProjectPageState, ViewEffect>
) {

    suspend operator fun invoke(collector: FlowCollector<Int?>, e: Throwable) {
        if (e is ErrorResponse) {
            intent.postSideEffect(ViewEffect.Toast(e.message))
        }
        // This sits outside the if, so any Throwable still clears loading.
        intent.postSideEffect(ViewEffect.HiddenLoading)
    }
}
