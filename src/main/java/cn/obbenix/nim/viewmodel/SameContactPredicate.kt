package cn.obbenix.nim.viewmodel

import com.netease.nimlib.sdk.msg.model.RecentContact

class SameContactPredicate(
    private val target: RecentContact
) : (RecentContact) -> Boolean by {
    it.contactId == target.contactId
}
