// Part of the IM SDK stand-in (see com.netease.nimlib.sdk.NIMClient).
package com.netease.nimlib.sdk.friend

interface FriendService {
    fun isNeedMessageNotify(account: String): Boolean
}
