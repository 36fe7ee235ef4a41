/*
 * Left-side common card message item, which selects the left card-common layout and takes all
 * other behaviour from CardMessageItem.
 */
package nim.chat.items

import cn.obbenix.nim.R
import cn.obbenix.nim.databinding.LayoutChatMessageLeftCardCommonBinding
import cn.obbenix.nim.viewmodel.NimMessageViewModel
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 左侧卡片消息Item（通用）
 */
class LeftCardCommonItem(imMessage: IMMessage, viewModel: NimMessageViewModel) :
    CardMessageItem<LayoutChatMessageLeftCardCommonBinding>(imMessage, viewModel) {

    override fun getLayout(): Int = R.layout.layout_chat_message_left_card_common
}
