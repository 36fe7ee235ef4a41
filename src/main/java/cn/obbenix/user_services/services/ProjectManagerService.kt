/*
 * Declares a service that is given project context as a key-value map and hands back its parts:
 * workspace, enterprise workspace, organisation unit, proxy unit and group ids and names.
 */
package cn.obbenix.user_services.services

import androidx.annotation.Keep

@Keep
interface ProjectManagerService {

    companion object {
        /**
         * These role names are only declared here; nothing in this interface refers to them.
         */
        const val ROLE_ENT = "GENERAL_ENT"
        const val ROLE_PROJ = "GENERAL_PROJECT"
    }
    fun setProjectInfo(params: Map<String, Any>)

    fun getWorkspaceId(): Long?
    fun getWorkspaceName(): String?
    fun getWorkspaceType(): String?

    fun getEntWorkspaceId(): Long?
    fun getEntWorkspaceName(): String?

    fun getCooperateType(): Int?
    fun getOuId(): Long?
    fun getOuName(): String?

    fun getProxyOuId(): Long?
    fun getProxyOuName(): String?

    fun getOrganizationalNodeId(): Long?

    fun getCategory(): String?

    fun getName(): String?

    fun getGroupId(): Long?

    fun getIsEntApp(): Boolean

    /**
     * Every getter is nullable except getIsEntApp, which must always return a value.
     */
    fun getProjectInfo(): Map<String, Any>?

    fun clear()
}
