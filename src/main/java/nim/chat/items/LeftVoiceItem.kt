/*
 * Left-side voice message item, which chooses the left voice layout and leaves all behaviour to
 * VoiceMessageItem.
 */
package nim.chat.items

import cn.obbenix.nim.R
import cn.obbenix.nim.databinding.LayoutChatMessageLeftVoiceBinding
import cn.obbenix.nim.viewmodel.NimMessageViewModel
import com.netease.nimlib.sdk.msg.model.IMMessage

/**
 * 左侧语音消息Item
 */
class LeftVoiceItem(imMessage: IMMessage, viewModel: NimMessageViewModel) :
    VoiceMessageItem<LayoutChatMessageLeftVoiceBinding>(imMessage, viewModel) {

    override fun getLayoutId(): Int = R.layout.layout_chat_message_left_voice
}
