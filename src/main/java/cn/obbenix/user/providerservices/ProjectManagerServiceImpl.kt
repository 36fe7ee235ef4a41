package cn.obbenix.user.providerservices

import cn.obbenix.user_services.services.ProjectManagerService
import com.google.gson.Gson
import com.zenletor.core.utils.SPUtils

/**
 * The current organisation (ou, workspace, node and role group) that a role fetch or an
 * organisation switch sets, kept in the session's storage as the map it was given (signing out
 * clears it with the rest of the session).
 */
class ProjectManagerServiceImpl : ProjectManagerService {

    override fun setProjectInfo(params: Map<String, Any>) = SPUtils.put("projectInfo", Gson().toJson(params), true)

    @Suppress("UNCHECKED_CAST")
    override fun getProjectInfo(): Map<String, Any>? =
        SPUtils.getInstance().get("projectInfo", "")?.let { Gson().fromJson(it, Map::class.java) as? Map<String, Any> }

    private fun long(key: String) = (getProjectInfo()?.get(key) as? Number)?.toLong()

    private fun text(key: String) = getProjectInfo()?.get(key)?.toString()

    override fun getWorkspaceId() = long("workspaceId")
    override fun getWorkspaceName() = text("workspaceName")
    override fun getWorkspaceType() = text("workspaceType")
    override fun getEntWorkspaceId() = long("entWorkspaceId")
    override fun getEntWorkspaceName() = text("entWorkspaceName")
    override fun getCooperateType() = long("cooperateType")?.toInt()
    override fun getOuId() = long("ouId")
    override fun getOuName() = text("ouName")
    override fun getProxyOuId() = long("proxyOuId")
    override fun getProxyOuName() = text("proxyOuName")
    override fun getOrganizationalNodeId() = long("organizationalNodeId")
    override fun getCategory() = text("category")
    override fun getName() = text("name")
    override fun getGroupId() = long("groupId")

    /** An enterprise workspace rather than a project one. */
    override fun getIsEntApp() = getWorkspaceType() == ProjectManagerService.ROLE_ENT

    override fun clear() = SPUtils.remove("projectInfo")
}
