package user

import app.support.KvStore
import cn.obbenix.community.pojo.CommunityBean

/**
 * The community's own session: the signed-in person's community profile (as the personal-info
 * call returned it, or as edited since) and which one-time community hints were shown.
 */
class UserManager private constructor() {

    private val store by lazy { KvStore.of("community_user") }

    private var personalInfo: CommunityBean.PersonalInfoVO? = null

    fun getPersonalInfo(): CommunityBean.PersonalInfoVO? = personalInfo

    fun saveProfileInfo(info: CommunityBean.PersonalInfoVO?) {
        personalInfo = info
    }

    /** The welcome guidance was shown once (skipped or read to its end). */
    fun isWelcomeShown(): Boolean = isGuidanceShown

    fun isUpdateNameTipShown(): Boolean = store.getString("updateNameTipShown", null) == "true"

    fun setUpdateNameTipShown(shown: Boolean) = store.put("updateNameTipShown", shown.toString())

    var isGuidanceShown: Boolean
        get() = store.getString("guidanceShown", null) == "true"
        set(value) = store.put("guidanceShown", value.toString())

    companion object {
        private val instance = UserManager()

        fun getInstance(): UserManager = instance
    }
}
