package contract

import cn.obbenix.community.pojo.AchieveBean
import cn.obbenix.community.pojo.CommunityBean

/** A community user page's state: the person's profile and achievements. */
data class CommunityUserHomePageState(
    val personalInfo: CommunityBean.PersonalInfoVO? = null,
    val achieveList: List<AchieveBean>? = null
)

/** One-off events of a community user page and of profile editing. */
sealed class CommunityUserHomePageEffect {
    data class AchieveLoaded(val achieve: AchieveBean?) : CommunityUserHomePageEffect()
    data class ShowError(val message: String) : CommunityUserHomePageEffect()
    data class ShowWarning(val message: String?) : CommunityUserHomePageEffect()
    data class ShowImage(val url: String) : CommunityUserHomePageEffect()
    data class UpdateResult(val success: Boolean?) : CommunityUserHomePageEffect()
    data class Toast(val message: String) : CommunityUserHomePageEffect()
}
