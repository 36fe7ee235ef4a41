/*
 * Stores each emitted workspace list in the Orbit state by reducing on the given intent; the
 * latest emission, even null, replaces the workspaces while copy keeps other fields.
 */
package cn.obbenix.community.models

import cn.obbenix.community.pojo.WorkspaceBean
import publish.PublishAction
import publish.PublishState
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

class WorkspacesCollector(
    private val intent: Syntax<PublishState, PublishAction>
) : FlowCollector<List<WorkspaceBean>?> {

    suspend fun updateWorkspaces(response: List<WorkspaceBean>?) {
        intent.reduce {
            state.copy(workspaces = response)
        }
    }

    override suspend fun emit(value: List<WorkspaceBean>?) {
        updateWorkspaces(value)
    }
}
