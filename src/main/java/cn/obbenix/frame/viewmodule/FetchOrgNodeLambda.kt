/*
 * Suspend lambda that calls the repository's deleteMember with the current user's person id and
 * the current node's orgNodeId, passing the view model's workspaceId as a separate argument.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.base.pojo.HttpResponse

class FetchOrgNodeLambda(
    private val model: OrgStructViewModel
) : suspend () -> HttpResponse<Any> {

    override suspend fun invoke(): HttpResponse<Any> {
        // If the user service or the current node is missing, that id becomes 0 instead of
        // failing.
        val personId = model.userManagerService?.getPersonId() ?: 0L
        val ouId = model.currentNode?.orgNodeId ?: 0L
        return model.repository.deleteMember(
            params = mapOf(
                "personId" to personId,
                "nodeId" to ouId
            ),
            model.workspaceId
        )
    }

}
