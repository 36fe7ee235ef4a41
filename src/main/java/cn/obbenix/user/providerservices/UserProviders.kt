package cn.obbenix.user.providerservices

import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.user_services.services.PermissionManagerService
import cn.obbenix.user_services.services.ProjectManagerService
import cn.obbenix.user_services.services.UserComponentInitService
import cn.obbenix.user_services.services.UserManagerService
import cn.obbenix.user_services.services.UserRepositoryService
import cn.obbenix.user_services.services.UserResService
import cn.obbenix.user_services.services.UserSharService

/** UserResService and UserSharService declare no members. */
class PermissionManagerServiceImpl : PermissionManagerService {
    override fun hasPermission(code: String) = UserManager.getUser()?.authorities?.contains(code) == true
}

class UserResServiceImpl : UserResService
class UserSharServiceImpl : UserSharService

object UserManagerProvider {
    fun create(): UserManagerService = UserManagerServiceImpl()
}

object ProjectManagerProvider {
    fun create(): ProjectManagerService = ProjectManagerServiceImpl()
}

object UserRepositoryProvider {
    fun create(): UserRepositoryService = UserRepositoryServiceImpl()
}

object PermissionManagerProvider {
    fun create(): PermissionManagerService = PermissionManagerServiceImpl()
}

object UserResProvider {
    fun create(): UserResService = UserResServiceImpl()
}

object UserSharProvider {
    fun create(): UserSharService = UserSharServiceImpl()
}

object UserComponentInitProvider {
    fun create(): UserComponentInitService = UserComponentInitServiceImpl()
}
