/*
 * Creates a new sector node on the server from the current state. It first posts a loading side
 * effect, then builds the request body. The parent id comes from the state's treeBean, and the
 * admin users come from the state's members. The body also carries `newNodeName` and the model's
 * `nodeId`, and is passed to `addSectorNode`.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.frame.pojo.AdminUser
import sector.SectorSideEffect
import sector.SectorState
import org.orbitmvi.orbit.syntax.Syntax

class AddSectorNodeRequest(
    private val syntax: Syntax<SectorState, SectorSideEffect>,
    private val newNodeName: String,
    private val model: SectorViewModel
) {
    suspend operator fun invoke(): HttpResponse<Any> {
        syntax.postSideEffect(SectorSideEffect.ShowLoading())
        val pair = syntax.state.treeBean
        // With no treeBean the parent id is null; with null members an empty adminUsers list is
        // sent.
        val adminUsers = syntax.state.members
            ?.map { AdminUser(it.identityId, it.identityType) }
            ?: emptyList()
        val body = mapOf(
            "parentNodeId" to pair?.id,
            "newNodeName" to newNodeName,
            "id" to model.nodeId,
            "adminUsers" to adminUsers
        )
        return model.repository.addSectorNode(body)
    }
}
