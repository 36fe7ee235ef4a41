/*
 * Right-side video message item: MediaMessageItem loads the thumbnail first, then this class's
 * bindAttachment fills in the duration label.
 */
package nim.chat.items

import android.view.ViewGroup
import cn.obbenix.nim.R
import cn.obbenix.nim.databinding.LayoutChatMessageRightVideoBinding
import cn.obbenix.nim.viewmodel.NimMessageViewModel
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage
import cn.obbenix.community.ext.DurationFormatter

class RightVideoMessageItem(imMessage: IMMessage, viewModel: NimMessageViewModel) :
    MediaMessageItem<LayoutChatMessageRightVideoBinding>(imMessage, viewModel) {
    override fun LayoutChatMessageRightVideoBinding.bindAttachment(
        attachment: MsgAttachment,
        position: Int,
        messageContainer: ViewGroup?
    ) {
        // The type check makes the cast safe to use; for any non-video attachment the duration
        // label keeps whatever text it had before.
        if (attachment is VideoAttachment) {
            // The raw duration value goes to DurationFormatter, which decides the text shown.
            durationTv.text = DurationFormatter.format(attachment.duration)
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_chat_message_right_video
}
