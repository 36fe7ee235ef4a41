package helpers

import cn.obbenix.services.ServiceLocator
import cn.obbenix.user_services.services.ProjectManagerService

object Permissions {
    /** Whether the user acts as themself, in no workspace. */
    fun isMe(): Boolean = ServiceLocator.getInstance().getService(ProjectManagerService::class.java)?.getWorkspaceId() == null
}
