package service

import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.UserIdentity
import cn.obbenix.user_services.services.PermissionManagerService
import cn.obbenix.user_services.services.UserManagerService

/**
 * The signed-in user's rights on the pending side: a manager identity hires; a team's own leader,
 * or a leader granted the team editing permission (as the team pages check it), manages the team.
 */
class PendingServiceImpl : PendingService {

    private val user get() = ServiceLocator.getInstance().getService(UserManagerService::class.java)

    override fun hasHirePermission() = UserIdentity.isManager()

    override fun hasTeamPermission() = user?.isTeamGPLeader() == true || user?.isLeader() == true &&
        ServiceLocator.getInstance().getService(PermissionManagerService::class.java)?.hasPermission("CM_APP_CM_LEADER_0185") == true

    override fun getPhone() = user?.getUser()?.phoneNumber
}
