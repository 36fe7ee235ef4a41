/*
 * Posts ShowLoading when invoked with a collector of nullable Int values. On failure,
 * OuIdErrorHandler posts the matching HiddenLoading.
 */
package cn.obbenix.frame.viewmodule

import app.page.state.ProjectPageState
import app.page.state.ViewEffect
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

internal class StartLoadingHandler(
    private val intent: Syntax<ProjectPageState, ViewEffect>,
) {

    suspend operator fun invoke(collector: FlowCollector<Int?>) {
        intent.postSideEffect(ViewEffect.ShowLoading)
    }
}
