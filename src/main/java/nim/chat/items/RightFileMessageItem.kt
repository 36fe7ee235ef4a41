/*
 * Right-side file message item: BaseFileMessageItem does the binding for
 * LayoutChatMessageRightFileBinding, and this class only names the layout resource.
 */
package nim.chat.items

import cn.obbenix.nim.R
import cn.obbenix.nim.databinding.LayoutChatMessageRightFileBinding
import cn.obbenix.nim.viewmodel.NimMessageViewModel
import com.netease.nimlib.sdk.msg.model.IMMessage

class RightFileMessageItem(imMessage: IMMessage, viewModel: NimMessageViewModel) :
    BaseFileMessageItem<LayoutChatMessageRightFileBinding>(imMessage, viewModel) {
    override fun getLayoutId(): Int = R.layout.layout_chat_message_right_file
}
