/*
 * JobCodeFlow uses this as the intermediate collector. The side effect is posted before the
 * downstream emit, so it goes out ahead of the list itself.
 */
package cn.obbenix.frame.viewmodule

import app.page.state.ProjectPageState
import app.page.state.ViewEffect
import cn.obbenix.frame.pojo.AddressBookNode
import cn.obbenix.frame.pojo.ManageAction
import cn.obbenix.frame.pojo.ProjectList
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Posts the job codes of the node's workspace, then passes the list on unchanged.
 */
internal class JobCodeFlowCollector(
    private val collector: FlowCollector<List<ProjectList>?>,
    private val node: AddressBookNode?,
    private val model: OrgStructViewModel,
    private val intent: Syntax<ProjectPageState, ViewEffect>,
    private val action: ManageAction,
) : FlowCollector<List<ProjectList>?> {

    override suspend fun emit(value: List<ProjectList>?) {
        // An explicit node wins. Otherwise it falls back to the view model's current node, read at
        // each emit.
        val currentNode = node ?: model.currentNode
        // With no node at all, the lookup uses 0 and matches only a project whose workspaceId is
        // 0.
        val workspaceId = currentNode?.workspaceId ?: 0L
        // A null list, no matching project or null jobCodes all give an empty list.
        val jobCodes = value?.find { it.workspaceId == workspaceId }?.jobCodes.orEmpty()
        // This passes the original node, which may be null, not the fallback.
        intent.postSideEffect(ViewEffect.ProjectJobCodes(jobCodes, action, node))
        collector.emit(value)
    }
}
