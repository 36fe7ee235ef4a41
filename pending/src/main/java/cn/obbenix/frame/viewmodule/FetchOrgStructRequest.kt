/*
 * Requests the person's organisation with personId, ouId and workspaceId, sending personId 0 when
 * userManagerService is null.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.base.pojo.HttpResponse

internal class FetchOrgStructRequest(private val pro: OrgStructViewModelByPro) {
    suspend operator fun invoke(): HttpResponse<Any> {
        val params = mapOf(
            "personId" to (pro.userManagerService?.personId ?: 0L),
            "ouId" to pro.ouId,
            "workspaceId" to pro.workspaceId
        )
        return pro.orgStructApi.requestPersonOrg(params)
    }
}
