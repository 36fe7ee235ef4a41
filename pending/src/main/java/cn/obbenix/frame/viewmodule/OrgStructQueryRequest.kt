/*
 * Builds the query for getOrgStruct from the current struct: workspaceId always, ouId only when
 * isOuId is set, and the other fields when present.
 */
package cn.obbenix.frame.viewmodule

import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.frame.pojo.ProOrgStruct

internal class OrgStructQueryRequest(
    private val pro: OrgStructViewModelByPro,
    private val isOuId: Boolean
) {
    suspend operator fun invoke(): HttpResponse<ProOrgStruct> {
        val params = mutableMapOf<String,Any>()
        params["workspaceId"] = pro.workspaceId
        // Zero ids are left out, so a null current struct sends only workspaceId.
        pro.currentStruct()?.ouId?.toLong()?.takeIf { it != 0L && isOuId }?.let {
            params["ouId"] = it
        }
        pro.currentStruct()?.cooperationId?.toLong()?.takeIf { it != 0L }?.let {
            params["cooperationId"] = it
        }
        pro.currentStruct()?.nodeId?.toLong()?.takeIf { it != 0L }?.let {
            params["nodeId"] = it
        }
        pro.currentStruct()?.nodeType?.toInt()?.takeIf { it != 0 }?.let {
            params["nodeType"] = it
        }
        pro.currentStruct()?.name?.let {
            params["name"] = it
        }
        return pro.orgStructApi.getOrgStruct(params)
    }
}
