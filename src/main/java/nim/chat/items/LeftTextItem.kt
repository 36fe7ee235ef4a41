/*
 * Left-side text message item, which chooses the left text layout and leaves all binding to
 * BaseTextMessageItem.
 */
package nim.chat.items

import cn.obbenix.nim.R
import cn.obbenix.nim.databinding.LayoutChatMessageLeftTextBinding
import cn.obbenix.nim.viewmodel.NimMessageViewModel
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 左侧文本消息Item
 */
class LeftTextItem(imMessage: IMMessage, viewModel: NimMessageViewModel) :
    BaseTextMessageItem<LayoutChatMessageLeftTextBinding>(imMessage, viewModel) {

    override fun getLayoutId(): Int = R.layout.layout_chat_message_left_text
}
