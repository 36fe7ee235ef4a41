package cn.obbenix.community.providerservices

import cn.obbenix.community_services.CommunityUserManagerService
import user.UserManager

/** The signed-in person's community id, from the community profile once it is loaded. */
class CommunityUserManagerServiceImpl : CommunityUserManagerService {
    override val userId: Long?
        get() = UserManager.getInstance().getPersonalInfo()?.userVO?.personId
}

object CommunityUserManagerProvider {
    fun create(): CommunityUserManagerService = CommunityUserManagerServiceImpl()
}
