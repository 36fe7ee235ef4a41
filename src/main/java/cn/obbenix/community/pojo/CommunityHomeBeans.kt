package cn.obbenix.community.pojo

import java.io.Serializable

/** A channel of the community feed (its tab). */
data class CommunityChannelsBean(val id: Long? = null, val name: String? = null, val channelCode: String? = null)

/** Achievements shown together in the achievement dialog. */
data class AchieveListBean(val achieveList: List<AchieveBean?>? = null) : Serializable

/** The community's welcome guidance: its intro pages and the person's own profile. */
data class WelcomeBean(
    val introList: MutableList<IntroListBean>? = null,
    val user: CommunityBean.PersonalInfoVO.UserVO? = null
) {
    data class IntroListBean(val img: String? = null, val text: String? = null, val user: CommunityBean.PersonalInfoVO.UserVO? = null)
}
