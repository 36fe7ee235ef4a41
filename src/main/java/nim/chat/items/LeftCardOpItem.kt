/*
 * Left-side Op card message item, which supplies only the left card-op layout and inherits
 * everything else from OpCardMessageItem.
 */
package nim.chat.items

import cn.obbenix.nim.R
import cn.obbenix.nim.databinding.LayoutChatMessageLeftCardOpBinding
import cn.obbenix.nim.viewmodel.NimMessageViewModel
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 左侧卡片消息Item
 */
class LeftCardOpItem(imMessage: IMMessage, viewModel: NimMessageViewModel) :
    OpCardMessageItem<LayoutChatMessageLeftCardOpBinding>(imMessage, viewModel) {

    override fun getLayout(): Int = R.layout.layout_chat_message_left_card_op
}
