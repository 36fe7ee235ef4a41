/*
 * Reacts to every value the flow emits, ignoring the value, by passing HiddenLoading and then
 * ExitProject with code 0 to the intent's b.
 */
package cn.obbenix.frame.viewmodule

import app.page.state.ProjectPageState
import app.page.state.ViewEffect
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.d_2

class ClearDialogCollector<T>(
    private val intent: d_2<ProjectPageState, ViewEffect>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        this.intent.b(ViewEffect.HiddenLoading)
        this.intent.b(ViewEffect.ExitProject(0))
    }

}
