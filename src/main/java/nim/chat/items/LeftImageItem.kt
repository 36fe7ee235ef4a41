/*
 * Left-side image message item built on MediaMessageItem, which chooses the left image layout.
 */
package nim.chat.items

import android.view.ViewGroup
import cn.obbenix.nim.R
import cn.obbenix.nim.databinding.LayoutChatMessageLeftImageBinding
import cn.obbenix.nim.viewmodel.NimMessageViewModel
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 左侧图片消息Item
 */
class LeftImageItem(imMessage: IMMessage, viewModel: NimMessageViewModel) :
    MediaMessageItem<LayoutChatMessageLeftImageBinding>(imMessage, viewModel) {

    override fun getLayoutId(): Int = R.layout.layout_chat_message_left_image

    /**
     * 绑定图片附件
     */
    override fun LayoutChatMessageLeftImageBinding.bindAttachment(
        attachment: MsgAttachment,
        position: Int,
        messageContainer: ViewGroup?
    ) {
    }
}
