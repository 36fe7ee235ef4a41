/*
 * Shows a fixed upgrade prompt in place of a message the app cannot render, reusing the
 * notification layout.
 */
package nim.chat.items

import android.annotation.SuppressLint
import android.view.ViewGroup
import cn.obbenix.nim.R
import cn.obbenix.nim.databinding.LayoutChatMessageNotifycationBinding
import cn.obbenix.nim.viewmodel.NimMessageViewModel
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 不支持的版本
 */
class UnsupportedVersionItem(revokeMsg: IMMessage, viewModel: NimMessageViewModel) :
    BaseChatMessageItem<LayoutChatMessageNotifycationBinding>(
        revokeMsg,
        viewModel
    ) {

    override fun getLayoutId(): Int = R.layout.layout_chat_message_notifycation

    @SuppressLint("SetTextI18n")
    override fun LayoutChatMessageNotifycationBinding.bindMessage(
        imMessage: IMMessage,
        position: Int,
        messageContainer: ViewGroup?
    ) {
        // The text is fixed and the message content is ignored, which matches the toast shown for
        // unknown card button actions.
        tvContent.text = "当前版本不支持，请升级APP后查看"
    }
}
