package cn.obbenix.community.providerservices

import android.content.Context
import androidx.fragment.app.Fragment
import cn.obbenix.community.repositories.CommunityRepository
import cn.obbenix.community.ui.PostHomePagerFragment
import cn.obbenix.community_services.CommunityComponentInitService
import cn.obbenix.community_services.CommunityUserManagerService
import cn.obbenix.community_services.CommunityVideoService
import cn.obbenix.community_services.pojo.CommunityUnreadBean
import cn.obbenix.base.pojo.get
import com.ss.ttvideoengine.TTVideoEngine
import user.UserManager

/** The signed-in person's community id, from the community profile once it is loaded. */
class CommunityUserManagerServiceImpl : CommunityUserManagerService {
    override val userId: Long?
        get() = UserManager.getInstance().getPersonalInfo()?.userVO?.personId
}

object CommunityUserManagerProvider {
    fun create(): CommunityUserManagerService = CommunityUserManagerServiceImpl()
}

/** The community for the other modules: its feed page and its unread messages. */
class CommunityComponentInitServiceImpl : CommunityComponentInitService {
    private val repository by lazy { CommunityRepository() }

    override suspend fun getCommunityUnread(types: List<String>): List<CommunityUnreadBean> =
        repository.getUnread(types.joinToString(",")).get().orEmpty()

    override suspend fun communityMarkRead(params: Map<String, String>): Boolean = repository.markRead(params).get() == true

    override fun getCommunityHomeListFragment(): Fragment = PostHomePagerFragment()
}

object CommunityComponentInitProvider {
    fun create(): CommunityComponentInitService = CommunityComponentInitServiceImpl()
}

/** The short-video engine, started once at launch (`CommunityVideoStartup`) before any player is made. */
class CommunityVideoServiceImpl : CommunityVideoService {
    override fun initEngine(context: Context) = TTVideoEngine.startDataLoader(context)
}

object CommunityVideoProvider {
    fun create(): CommunityVideoService = CommunityVideoServiceImpl()
}
