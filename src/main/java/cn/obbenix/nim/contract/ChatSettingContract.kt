package cn.obbenix.nim.contract

import cn.obbenix.nim.pojo.ChatRecordBean
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.xwray.groupie.Group

/** A session's settings rows and its message history. */
object ChatSettingContract {
    data class State(val items: List<Group> = emptyList(), val records: List<ChatRecordBean> = emptyList())

    sealed class Effect {
        object ShowLoading : Effect()
        object HideLoading : Effect()
        data class ShowToast(val msg: String) : Effect()
        object AddSucceeded : Effect()
        object FinishRefresh : Effect()
        data class SetLoadMoreEnabled(val enable: Boolean) : Effect()
        data class ShowPictures(val urls: List<String>, val index: Int) : Effect()
        data class PlayVideo(val url: String?) : Effect()
        data class PlayVoice(val url: String?) : Effect()
        data class DownloadFile(val attachment: FileAttachment?) : Effect()
    }
}
