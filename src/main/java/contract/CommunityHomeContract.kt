package contract

import cn.obbenix.community.pojo.AchieveBean
import cn.obbenix.community.pojo.CommunityBean
import cn.obbenix.community.pojo.CommunityChannelsBean
import cn.obbenix.community.pojo.TopicBrowseBean
import cn.obbenix.community.pojo.WelcomeBean

/** The community home's state: the signed-in person's profile and the topic being browsed. */
data class CommunityHomeState(
    val personalInfo: CommunityBean.PersonalInfoVO? = null,
    val topicBrowse: TopicBrowseBean? = null
)

/** One-off events of the community home and the topic page. */
sealed class CommunityHomeEffect {
    data class ShowToast(val message: String) : CommunityHomeEffect()
    data class ChannelsLoaded(val channels: List<CommunityChannelsBean>?) : CommunityHomeEffect()
    data class ShowGuidance(val welcome: WelcomeBean?) : CommunityHomeEffect()
    data class ShowAchievement(val achieve: AchieveBean?) : CommunityHomeEffect()
}
