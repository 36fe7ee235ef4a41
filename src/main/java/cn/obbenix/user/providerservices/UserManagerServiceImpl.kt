package cn.obbenix.user.providerservices

import app.support.KvStore
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.user_services.pojo.User
import cn.obbenix.user_services.services.UserManagerService

/**
 * The signed-in session: token and user as the sign-in keeps them ([UserManager]); the privacy
 * consent and the team manager's first-login flag in their own store, so signing out (which wipes
 * the session's store) leaves them.
 */
class UserManagerServiceImpl : UserManagerService {

    private val store get() = KvStore.of("user_settings")

    override fun isLogin(): Boolean = UserManager.isLogin()

    override var isAllowPrivacy: Boolean
        get() = store.getString("allowPrivacy", null) == "true"
        set(value) = store.put("allowPrivacy", value.toString(), true)

    override val token: String? get() = UserManager.getToken()

    override fun getUser(): User? = UserManager.getUser()

    override fun getUserId(): Long? = getUser()?.id

    override fun getPersonId(): Long? = getUser()?.personId

    override fun teamId(): Long? = getUser()?.teamId

    override fun faceUrl(): String? = getUser()?.faceUrl

    override fun getRoleText(): String? = getUser()?.position

    override fun isVerified(): Boolean = getUser()?.isVerified() == true

    override fun isLeader(): Boolean = getUser()?.isLeader == true

    /** A leader who heads a team. */
    override fun isTeamGPLeader(): Boolean = isLeader() && teamId() != null

    override fun isTeamMangerFirstLogin(): Boolean = store.getString("teamManagerFirstLogin", null) != "false"

    override fun setTeamMangerFirstLogin(isFirstLogin: Boolean) = store.put("teamManagerFirstLogin", isFirstLogin.toString())

    override fun userNoticeUpdate(): Boolean = getUser()?.noticeUpdate == true

    override fun getCustomerServicePath(): String? = getUser()?.customerServicePath
}
