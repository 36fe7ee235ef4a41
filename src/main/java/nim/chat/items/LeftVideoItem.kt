/*
 * Left-side video message item built on MediaMessageItem. Beyond choosing the left video layout,
 * its attachment binding fills in the duration label from the video attachment.
 */
package nim.chat.items

import android.view.ViewGroup
import cn.obbenix.nim.R
import cn.obbenix.nim.databinding.LayoutChatMessageLeftVideoBinding
import cn.obbenix.nim.viewmodel.NimMessageViewModel
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage
import cn.obbenix.community.ext.DurationFormatter

/**
 * 左侧视频消息Item
 */
class LeftVideoItem(imMessage: IMMessage, viewModel: NimMessageViewModel) :
    MediaMessageItem<LayoutChatMessageLeftVideoBinding>(imMessage, viewModel) {

    override fun getLayoutId(): Int = R.layout.layout_chat_message_left_video

    /**
     * 绑定视频附件
     */
    override fun LayoutChatMessageLeftVideoBinding.bindAttachment(
        attachment: MsgAttachment,
        position: Int,
        messageContainer: ViewGroup?
    ) {
        // An attachment of any other type leaves tvDuration as it was.
        if (attachment !is VideoAttachment) return

        // DurationFormatter turns the attachment's duration value into the displayed text.
        tvDuration.text = DurationFormatter.format(attachment.duration)
    }
}
