package cn.obbenix.frame.viewmodule

import cn.obbenix.base.pojo.HttpResponse

class FetchOrgStructLambda(
    private val model: OrgStructViewModel
) : suspend () -> HttpResponse<Any> {

    override suspend fun invoke(): HttpResponse<Any> {
        // A missing user or current node turns that id into 0; ouId and workspaceId are read from
        // currentNode separately.
        val personId = model.userManagerService?.getPersonId() ?: 0L
        val ouId = model.currentNode?.ouId ?: 0L
        val workspaceId = model.currentNode?.workspaceId ?: 0L
        return model.repository.removePerson(
            params = mapOf(
                "personId" to personId,
                "ouId" to ouId,
                "workspaceId" to workspaceId
            )
        )
    }

}
