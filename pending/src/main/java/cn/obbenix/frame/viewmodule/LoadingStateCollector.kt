/*
 * Ignores the emitted value and, on each emission, passes Done and then ShowMessage with code 0.
 */
package cn.obbenix.frame.viewmodule

import contract.OrgStructIntent
import contract.OrgStructState
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.d_2

internal class LoadingStateCollector<T>(
    private val intent: d_2<OrgStructState, OrgStructIntent>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        intent.b(OrgStructIntent.Done)
        intent.b(OrgStructIntent.ShowMessage(0))
    }
}
