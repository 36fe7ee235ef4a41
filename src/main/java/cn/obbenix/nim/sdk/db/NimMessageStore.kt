package cn.obbenix.nim.sdk.db

import attachment.AttachmentParser
import cn.obbenix.nim.sdk.msg.pojo.AxzCustomNotification
import com.google.gson.JsonParser
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.IMMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

/** The kept card messages that a MESSAGE_UPDATE notification's payload (the card's new JSON) renews, by its bizMessageId. */
object NimMessageStore {
    private val msgService get() = NIMClient.getService(MsgService::class.java)

    private fun kept(custom: AxzCustomNotification): List<IMMessage> {
        val id = runCatching { JsonParser.parseString(custom.payload).asJsonObject.get("bizMessageId").asString }.getOrNull() ?: return emptyList()
        return msgService.queryMessageListByServerIdBlock(listOf(id))
    }

    fun findMessages(custom: AxzCustomNotification): Flow<IMMessage?> = kept(custom).asFlow()

    /** Gives each kept copy the card's new JSON. */
    fun updateMessage(custom: AxzCustomNotification) = kept(custom).forEach {
        it.attachment = AttachmentParser.JsonAttachment(custom.payload.orEmpty())
        msgService.updateIMMessage(it)
    }
}
