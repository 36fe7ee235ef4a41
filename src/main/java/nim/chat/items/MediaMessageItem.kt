/*
 * Shows the thumbnail shared by image and video chat bubbles, then hands the attachment to a
 * subclass hook for extra details. bindMessage finds the thumbnail view by matching the binding
 * against four known layout bindings. It loads the attachment's local path or remote url into that
 * view, and only after that calls bindAttachment. Subclasses supply the layout and the hook.
 */
package nim.chat.items

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import cn.obbenix.nim.databinding.LayoutChatMessageLeftImageBinding
import cn.obbenix.nim.databinding.LayoutChatMessageLeftVideoBinding
import cn.obbenix.nim.databinding.LayoutChatMessageRightImageBinding
import cn.obbenix.nim.databinding.LayoutChatMessageRightVideoBinding
import cn.obbenix.nim.utils.displayThumbnail
import cn.obbenix.nim.viewmodel.NimMessageViewModel
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

abstract class MediaMessageItem<T: ViewDataBinding>(imMessage: IMMessage, viewModel: NimMessageViewModel) : BaseChatMessageItem<T>(imMessage, viewModel) {

    override fun T.bindMessage(imMessage: IMMessage, position: Int, messageContainer: ViewGroup?) {
        // Any other binding type gives null, and the elvis returns early, so neither a thumbnail
        // nor bindAttachment is bound for it.
        val thumbView = when(this) {
            is LayoutChatMessageLeftImageBinding -> thumbImage
            is LayoutChatMessageLeftVideoBinding -> thumbImage
            is LayoutChatMessageRightImageBinding -> thumbImage
            is LayoutChatMessageRightVideoBinding -> thumbImage
            else -> null
        } ?: return

        // Prefer the local file, fall back to the remote url
        when (val attachment = imMessage.attachment) {
            is ImageAttachment -> {
                // isNullOrEmpty treats an empty path like a missing one; when both path and url
                // are null or empty, displayThumbnail is not called and the view keeps what it
                // showed before.
                if (!attachment.path.isNullOrEmpty()) {
                    thumbView.displayThumbnail(attachment.path, attachment.width, attachment.height)
                } else if (!attachment.url.isNullOrEmpty()) {
                    thumbView.displayThumbnail(attachment.url, attachment.width, attachment.height)
                }
            }

            is VideoAttachment -> {
                if (!attachment.path.isNullOrEmpty()) {
                    thumbView.displayThumbnail(attachment.path, attachment.width, attachment.height)
                } else if (!attachment.url.isNullOrEmpty()) {
                    thumbView.displayThumbnail(attachment.url, attachment.width, attachment.height)
                }
            }
        }

        // Needs a non-null attachment: the !! throws for a message without one, even though the
        // when above lets other attachment types pass.
        bindAttachment(imMessage.attachment!!, position, messageContainer)
    }

    abstract fun T.bindAttachment(
        attachment: MsgAttachment,
        position: Int,
        messageContainer: ViewGroup?
    )
}
