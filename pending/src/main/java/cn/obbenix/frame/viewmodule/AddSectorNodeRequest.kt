package cn.obbenix.frame.viewmodule

import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.frame.pojo.AdminUser
import contract.SectorEffect
import contract.SectorState
import org.orbitmvi.orbit.syntax.d_2

class AddSectorNodeRequest(
    private val syntax: d_2<SectorState, SectorEffect>,
    private val newNodeName: String,
    private val model: SectorViewModel
) {
    suspend operator fun invoke(): HttpResponse<Any> {
        syntax.b(SectorEffect.ShowLoading())
        val pair = syntax.a().treeBean
        // Only identityId and identityType of each member go into the request; no members sends an
        // empty adminUsers list.
        val adminUsers = syntax.a().members
            ?.map { AdminUser(it.identityId, it.identityType) }
            ?: emptyList()
        // parentNodeId is null when no treeBean is set.
        val body = mapOf(
            "parentNodeId" to pair?.id,
            "newNodeName" to newNodeName,
            "id" to model.nodeId,
            "adminUsers" to adminUsers
        )
        return model.repositoryOf().addSectorNode(body)
    }
}
