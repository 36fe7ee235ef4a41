package nim.chat.items

import android.app.Activity
import android.media.AudioManager
import android.text.format.Formatter
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import cn.obbenix.community.ext.DurationFormatter
import cn.obbenix.nim.R
import cn.obbenix.nim.ui.dialog.DownloadFileDialog
import cn.obbenix.nim.viewmodel.NimMessageViewModel
import cn.obbenix.ui.voice.VoicePlayerService
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage
import item.GroupItem
import o4.FileOpener

/** A chat message's row: the layout of [getLayoutId], its binding filled from the message by [bindMessage]. */
abstract class BaseChatMessageItem<T : ViewDataBinding>(val imMessage: IMMessage, val viewModel: NimMessageViewModel) : GroupItem<T>() {

    override fun bind(viewBinding: T, position: Int) {
        viewBinding.bindMessage(imMessage, position, viewBinding.root.findViewById(R.id.messageContainer))
    }

    abstract fun T.bindMessage(imMessage: IMMessage, position: Int, messageContainer: ViewGroup?)
}

/** A text message: its text. */
abstract class BaseTextMessageItem<T : ViewDataBinding>(imMessage: IMMessage, viewModel: NimMessageViewModel) :
    BaseChatMessageItem<T>(imMessage, viewModel) {

    override fun T.bindMessage(imMessage: IMMessage, position: Int, messageContainer: ViewGroup?) {
        root.findViewById<TextView>(R.id.tvContent)!!.text = imMessage.content
    }
}

/** A file message: the file's name and size; a tap opens it once downloaded, else asks to download it. */
abstract class BaseFileMessageItem<T : ViewDataBinding>(imMessage: IMMessage, viewModel: NimMessageViewModel) :
    BaseChatMessageItem<T>(imMessage, viewModel) {

    override fun T.bindMessage(imMessage: IMMessage, position: Int, messageContainer: ViewGroup?) {
        val file = imMessage.attachment as? FileAttachment ?: return
        root.findViewById<TextView>(R.id.tvDisplayName)!!.text = file.displayName
        root.findViewById<TextView>(R.id.tvDisplaySize)!!.text = Formatter.formatShortFileSize(root.context, file.size)
        root.setOnClickListener { if (!FileOpener.openIfDownloaded(it.context, file)) DownloadFileDialog.show(it.context as Activity, file) }
    }
}

/** A voice message: its length; a tap plays it. */
abstract class VoiceMessageItem<T : ViewDataBinding>(imMessage: IMMessage, viewModel: NimMessageViewModel) :
    BaseChatMessageItem<T>(imMessage, viewModel) {

    override fun T.bindMessage(imMessage: IMMessage, position: Int, messageContainer: ViewGroup?) {
        val audio = imMessage.attachment as? AudioAttachment ?: return
        root.findViewById<TextView>(R.id.tvDuration)!!.text = DurationFormatter.format(audio.duration)
        root.setOnClickListener { player.play(audio.path ?: audio.url, AudioManager.STREAM_MUSIC) }
    }

    private companion object {
        val player = VoicePlayerService.Player()
    }
}
