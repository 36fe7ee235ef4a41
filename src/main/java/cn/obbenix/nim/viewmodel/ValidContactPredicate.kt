package cn.obbenix.nim.viewmodel

import com.netease.nimlib.sdk.msg.model.RecentContact
import nim.message.NimMessageRepository

object ValidContactPredicate : (RecentContact) -> Boolean by {
    NimMessageRepository.isStickTopSession2(it.contactId, it.sessionType)
}
