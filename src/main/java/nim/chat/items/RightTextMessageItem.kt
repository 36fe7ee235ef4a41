/*
 * Right-side text message item: BaseTextMessageItem does the binding for
 * LayoutChatMessageRightTextBinding, and this class only names the layout resource.
 */
package nim.chat.items

import cn.obbenix.nim.R
import cn.obbenix.nim.databinding.LayoutChatMessageRightTextBinding
import cn.obbenix.nim.viewmodel.NimMessageViewModel
import com.netease.nimlib.sdk.msg.model.IMMessage

class RightTextMessageItem(imMessage: IMMessage, viewModel: NimMessageViewModel) :
    BaseTextMessageItem<LayoutChatMessageRightTextBinding>(imMessage, viewModel) {
    override fun getLayoutId(): Int = R.layout.layout_chat_message_right_text
}
