package role

import cn.obbenix.services.ServiceLocator
import cn.obbenix.user_services.services.ProjectManagerService
import cn.obbenix.user_services.services.UserManagerService

/** The signed-in user's place: in a project's workspace, or in a team. */
object RoleManager {
    fun isProjectMember(): Boolean =
        ServiceLocator.getInstance().getService(ProjectManagerService::class.java)?.getWorkspaceType() == ProjectManagerService.ROLE_PROJ

    fun isTeamMember(): Boolean = ServiceLocator.getInstance().getService(UserManagerService::class.java)?.teamId() != null
}
