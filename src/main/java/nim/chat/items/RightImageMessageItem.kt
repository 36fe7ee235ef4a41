/*
 * Right-side image message item: MediaMessageItem.bindMessage loads its thumbnail, and this class
 * supplies the layout and an empty hook.
 */
package nim.chat.items

import android.view.ViewGroup
import cn.obbenix.nim.R
import cn.obbenix.nim.databinding.LayoutChatMessageRightImageBinding
import cn.obbenix.nim.viewmodel.NimMessageViewModel
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

class RightImageMessageItem(imMessage: IMMessage, viewModel: NimMessageViewModel) :
    MediaMessageItem<LayoutChatMessageRightImageBinding>(imMessage, viewModel) {
    /**
     * Empty because an image bubble needs nothing beyond the thumbnail, which is bound before this
     * hook runs.
     */
    override fun LayoutChatMessageRightImageBinding.bindAttachment(
        attachment: MsgAttachment,
        position: Int,
        messageContainer: ViewGroup?
    ) {

    }

    override fun getLayoutId(): Int = R.layout.layout_chat_message_right_image
}
