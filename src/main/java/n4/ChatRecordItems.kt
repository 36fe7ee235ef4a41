package n4

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import cn.obbenix.resources.R
import cn.obbenix.nim.pojo.ChatRecordBean
import cn.obbenix.nim.viewmodel.ChatSettingViewModel
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.zenletor.core.ext.load

/** A message of the chat history: who sent it and what it says; media show their picture and open on a tap. */
abstract class ChatRecordItem(val data: ChatRecordBean, val viewModel: ChatSettingViewModel) : Item<GroupieViewHolder>() {
    override fun getLayout() = R.layout.nim_item_chat_record

    open val text: String? get() = data.content
    open val picture: String? get() = null
    open fun onClick() {}

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val root = viewHolder.itemView
        root.findViewById<TextView>(R.id.name)!!.text = data.senderName
        root.findViewById<TextView>(R.id.content)!!.text = text
        root.findViewById<ImageView>(R.id.image)!!.apply {
            isVisible = picture != null
            picture?.let { load(context, it) }
        }
        root.setOnClickListener { onClick() }
    }
}

class TextMessageItem(data: ChatRecordBean, viewModel: ChatSettingViewModel) : ChatRecordItem(data, viewModel)

class ImageMessageItem(data: ChatRecordBean, viewModel: ChatSettingViewModel) : ChatRecordItem(data, viewModel) {
    override val text get() = "[图片]"
    override val picture get() = data.url
    override fun onClick() { viewModel.showPictures(data) }
}

class VideoMessageItem(data: ChatRecordBean, viewModel: ChatSettingViewModel) : ChatRecordItem(data, viewModel) {
    override val text get() = "[视频]"
    override val picture get() = data.url
    override fun onClick() { viewModel.playVideo(data) }
}

class SpeechMessageItem(data: ChatRecordBean, viewModel: ChatSettingViewModel) : ChatRecordItem(data, viewModel) {
    override val text get() = "[语音]"
    override fun onClick() { viewModel.playVoice(data) }
}

class FileMessageItem(data: ChatRecordBean, viewModel: ChatSettingViewModel) : ChatRecordItem(data, viewModel) {
    override val text get() = "[文件] ${data.fileName.orEmpty()}"
    override fun onClick() { viewModel.downloadFile(data) }
}

class CustomMessageItem(data: ChatRecordBean, viewModel: ChatSettingViewModel) : ChatRecordItem(data, viewModel) {
    override val text get() = data.content ?: "[卡片消息]"
}

class UnknownMessageItem(data: ChatRecordBean, viewModel: ChatSettingViewModel) : ChatRecordItem(data, viewModel) {
    override val text get() = "[暂不支持的消息]"
}
