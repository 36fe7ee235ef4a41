package cn.obbenix.user_services.services

import androidx.annotation.Keep
import cn.obbenix.user_services.pojo.User

@Keep
interface UserManagerService {
    fun isLogin(): Boolean

    /** Whether the user has agreed to the privacy policy. */
    var isAllowPrivacy: Boolean
    val token: String?
    fun getUserId(): Long?
    fun getPersonId(): Long?
    fun teamId(): Long?
    fun faceUrl(): String?
    fun getRoleText(): String?
    fun isVerified(): Boolean
    fun isLeader(): Boolean
    fun isTeamGPLeader(): Boolean
    fun isTeamMangerFirstLogin(): Boolean
    fun setTeamMangerFirstLogin(isFirstLogin: Boolean)

    /** Whether the user asked to be told of app updates. */
    fun userNoticeUpdate(): Boolean
    fun getCustomerServicePath(): String?

    fun getUser(): User?
}
