/*
 * Shows a notification-type message as a single line of text in the notification layout.
 */
package nim.chat.items

import android.view.ViewGroup
import app.nim2.ContactMapper
import cn.obbenix.nim.R
import cn.obbenix.nim.databinding.LayoutChatMessageNotifycationBinding
import cn.obbenix.nim.viewmodel.NimMessageViewModel
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 通知类消息Item
 */
class NotificationItem(imMessage: IMMessage, viewModel: NimMessageViewModel) :
    BaseChatMessageItem<LayoutChatMessageNotifycationBinding>(imMessage, viewModel) {

    override fun getLayoutId(): Int = R.layout.layout_chat_message_notifycation

    override fun LayoutChatMessageNotifycationBinding.bindMessage(imMessage: IMMessage, position: Int, messageContainer: ViewGroup?) {
        // ContactMapper builds the text from both the message and the view model, so this item
        // holds no text logic of its own.
        tvContent.text = ContactMapper.buildNotifyText(imMessage, viewModel)
    }
}
