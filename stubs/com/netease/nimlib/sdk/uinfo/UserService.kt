// Part of the IM SDK stand-in (see com.netease.nimlib.sdk.NIMClient): the users' profiles known here.
package com.netease.nimlib.sdk.uinfo

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo

interface UserService {
    fun getUserInfo(account: String): NimUserInfo?
}

object LocalUserStore : UserService {
    internal val users = HashMap<String, NimUserInfo>()

    override fun getUserInfo(account: String) = users[account]

    /** What NetEase's server hands the SDK when the app's back-end updates a user's profile. */
    fun serverUpdate(info: NimUserInfo) { users[info.account] = info }
}
