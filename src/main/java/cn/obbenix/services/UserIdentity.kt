package cn.obbenix.services

import cn.obbenix.user_services.services.ProjectManagerService
import roles.UserRole

/** The kind of organisation and role the user is signed into. */
object UserIdentity {
    private val project get() = ServiceLocator.getInstance().getService(ProjectManagerService::class.java)

    fun isEnterpriseUser() = project?.getIsEntApp() == true

    fun isManager() = project?.getCategory() == UserRole.MANAGER.role
}
