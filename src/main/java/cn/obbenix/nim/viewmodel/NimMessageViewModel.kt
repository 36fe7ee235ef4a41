package cn.obbenix.nim.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nim.ImRepository
import cn.obbenix.base.pojo.get
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.IMMessage
import kotlinx.coroutines.launch
import nim.message.NimMessageRepository

/** The chat page's actions on its messages: card replies, each told to the back-end first. */
class NimMessageViewModel : NimBaseViewModel() {

    /** A message sent from here (the page reloads its history). */
    val sent = MutableLiveData<IMMessage>()

    /** A failure to tell the user. */
    val error = MutableLiveData<String>()

    /** A revoked message of one's own, to write again (the page puts its text back in the input). */
    val reEdit = MutableLiveData<IMMessage>()

    fun reEditMessage(message: IMMessage) {
        reEdit.value = message
    }

    private val msgService get() = NIMClient.getService(MsgService::class.java)

    /** Runs [block] for a card still kept in its session (not revoked or deleted). */
    fun runAfterCheck(message: IMMessage, block: () -> Unit) {
        if (msgService.queryMessageListByUuidBlock(listOf(message.uuid)).isNotEmpty()) block()
        else error.value = "消息已失效"
    }

    /** Presses the card's ([bizMessageId]) preset button with the back-end, then sends its reply [text] into the card's session. */
    fun sendReply(bizMessageId: String, text: String, presetButtonType: String?) {
        val card = msgService.queryMessageListByServerIdBlock(listOf(bizMessageId)).firstOrNull() ?: return
        viewModelScope.launch {
            try {
                ImRepository().firePresetButton(bizMessageId, presetButtonType.orEmpty()).get()
                val reply = MessageBuilder.createTextMessage(card.sessionId, card.sessionType, text)
                NimMessageRepository.sendMessage2(reply)
                sent.value = reply
            } catch (e: Exception) {
                error.value = e.message ?: "操作失败"
            }
        }
    }
}
