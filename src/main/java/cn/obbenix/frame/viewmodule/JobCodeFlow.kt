/*
 * Wraps a project-list flow so that each emitted list first passes through a JobCodeFlowCollector,
 * which posts the matching job codes as a side effect and then forwards the list downstream.
 */
package cn.obbenix.frame.viewmodule

import app.page.state.ProjectPageState
import app.page.state.ViewEffect
import cn.obbenix.frame.pojo.AddressBookNode
import cn.obbenix.frame.pojo.ManageAction
import cn.obbenix.frame.pojo.ProjectList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

internal class JobCodeFlow(
    private val source: Flow<List<ProjectList>?>,
    private val node: AddressBookNode?,
    private val model: OrgStructViewModel,
    private val intent: Syntax<ProjectPageState, ViewEffect>,
    private val action: ManageAction
) : Flow<List<ProjectList>?> {
    override suspend fun collect(collector: FlowCollector<List<ProjectList>?>) {
        // Every collect call builds a fresh collector around the downstream one and collects the
        // source again.
        source.collect(JobCodeFlowCollector(collector, node, model, intent, action))
    }
}
