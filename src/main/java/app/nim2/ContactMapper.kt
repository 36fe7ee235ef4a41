package app.nim2

import cn.obbenix.nim.viewmodel.NimMessageViewModel
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact

object ContactMapper {
    /** A conversation the list can show, or null for one without a peer. */
    fun normalize(contact: RecentContact?): RecentContact? = contact?.takeIf { it.contactId.isNotBlank() }

    /** A notification message's text, as the SDK carries it. */
    fun buildNotifyText(message: IMMessage, viewModel: NimMessageViewModel): String = message.content.orEmpty()

    /** A revoked message's notice, and whether the signed-in account revoked it. */
    fun resolveSender(message: IMMessage): Pair<String, Boolean> {
        val self = message.fromAccount == NIMClient.getCurrentAccount()
        return (if (self) "你" else message.fromAccount.orEmpty()) + "撤回了一条消息" to self
    }
}
