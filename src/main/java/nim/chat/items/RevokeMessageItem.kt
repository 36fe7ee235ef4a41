/*
 * Shows a revoked message as a line of text. When the current user revoked it, the line also gets
 * a green clickable span that asks the view model to re-edit the message.
 */
package nim.chat.items

import android.graphics.Color
import android.view.ViewGroup
import app.nim2.ContactMapper
import cn.obbenix.nim.R
import cn.obbenix.nim.databinding.LayoutChatMessageRevokeBinding
import cn.obbenix.nim.viewmodel.NimMessageViewModel
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.zenletor.core.ext.appendClickSpan

class RevokeMessageItem(revokeMsg: IMMessage, viewModel: NimMessageViewModel) :
    BaseChatMessageItem<LayoutChatMessageRevokeBinding>(
        revokeMsg,
        viewModel
    ) {

    override fun getLayoutId(): Int = R.layout.layout_chat_message_revoke

    override fun LayoutChatMessageRevokeBinding.bindMessage(
        imMessage: IMMessage,
        position: Int,
        messageContainer: ViewGroup?
    ) {
        // resolveSender returns a pair: the text to show and whether the sender is the current
        // user.
        val (text, isSelf) = ContactMapper.resolveSender(imMessage)
        tvContent.text = text

        // Only the user's own revoked messages get the re-edit link, and other senders' messages
        // show plain text.
        if (isSelf) {
            tvContent.appendClickSpan(
                text = "重新编辑",
                color = Color.parseColor("#08A86D")
            ) {
                viewModel.reEditMessage(imMessage)
            }
        }
    }
}
