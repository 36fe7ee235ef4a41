/*
 * Left-side file message item, which chooses the left file layout and leaves all binding to
 * BaseFileMessageItem.
 */
package nim.chat.items

import cn.obbenix.nim.R
import cn.obbenix.nim.databinding.LayoutChatMessageLeftFileBinding
import cn.obbenix.nim.viewmodel.NimMessageViewModel
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 左侧文件消息Item
 */
class LeftFileItem(imMessage: IMMessage, viewModel: NimMessageViewModel) :
    BaseFileMessageItem<LayoutChatMessageLeftFileBinding>(imMessage, viewModel) {

    override fun getLayoutId(): Int = R.layout.layout_chat_message_left_file
}
