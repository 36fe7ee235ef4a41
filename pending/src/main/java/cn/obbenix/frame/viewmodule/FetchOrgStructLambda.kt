package cn.obbenix.frame.viewmodule

import cn.obbenix.base.pojo.HttpResponse

class FetchOrgStructLambda(
    private val model: OrgStructViewModel
) : suspend () -> HttpResponse<Any> {

    override suspend fun invoke(): HttpResponse<Any> {
        // A missing user or current node turns that id into 0; ouId and workspaceId come from
        // separate currentNodeOf calls.
        val personId = model.userManagerServiceOf()?.personId ?: 0L
        val ouId = model.currentNodeOf()?.ouId ?: 0L
        val workspaceId = model.currentNodeOf()?.workspaceId ?: 0L
        return model.repositoryOf().removePerson(
            params = mapOf(
                "personId" to personId,
                "ouId" to ouId,
                "workspaceId" to workspaceId
            )
        )
    }

}
