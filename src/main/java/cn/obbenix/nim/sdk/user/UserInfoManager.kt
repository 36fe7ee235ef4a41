package cn.obbenix.nim.sdk.user

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo

/** IM users' profiles (name, avatar) as the IM SDK keeps them; null for an account it does not know. */
object UserInfoManager {
    fun getUserInfo(account: String): NimUserInfo? = NIMClient.getService(UserService::class.java).getUserInfo(account)
}
