// Part of the IM SDK stand-in (see com.netease.nimlib.sdk.NIMClient): the message services, kept in
// memory by LocalMsgStore.
package com.netease.nimlib.sdk.msg

import com.netease.nimlib.sdk.Done
import com.netease.nimlib.sdk.InvocationFuture
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.Observers
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.AttachmentProgress
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.MessageReceipt
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo
import com.netease.nimlib.sdk.msg.model.TeamMessageReceipt
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import java.io.File
import java.util.UUID

interface MsgServiceObserve {
    fun observeReceiveMessage(observer: Observer<List<IMMessage>>, register: Boolean)
    fun observeMsgStatus(observer: Observer<IMMessage>, register: Boolean)
    fun observeMessageReceipt(observer: Observer<List<MessageReceipt>>, register: Boolean)
    fun observeTeamMessageReceipt(observer: Observer<List<TeamMessageReceipt>>, register: Boolean)
    fun observeRevokeMessage(observer: Observer<RevokeMsgNotification>, register: Boolean)
    fun observeAttachmentProgress(observer: Observer<AttachmentProgress>, register: Boolean)
    fun observeDeleteMsgSelfBatch(observer: Observer<List<IMMessage>>, register: Boolean)
    fun observeRecentContact(observer: Observer<List<RecentContact>>, register: Boolean)
    fun observeRecentContactDeleted(observer: Observer<RecentContact>, register: Boolean)
    fun observeCustomNotification(observer: Observer<CustomNotification>, register: Boolean)
}

object MessageBuilder {
    @JvmStatic
    fun createTextMessage(sessionId: String, sessionType: SessionTypeEnum, text: String?): IMMessage =
        Msg(sessionId, sessionType, MsgTypeEnum.text).apply { content = text }

    @JvmStatic
    fun createFileMessage(sessionId: String, sessionType: SessionTypeEnum, file: File, displayName: String?): IMMessage =
        Msg(sessionId, sessionType, MsgTypeEnum.file).apply { attachment = FileAttachment(null, displayName).also { it.path = file.path; it.size = file.length() } }

    @JvmStatic
    fun createCustomMessage(sessionId: String, sessionType: SessionTypeEnum, attachment: MsgAttachment?): IMMessage =
        Msg(sessionId, sessionType, MsgTypeEnum.custom).apply { this.attachment = attachment }
}

internal class Msg(override val sessionId: String, override val sessionType: SessionTypeEnum, override val msgType: MsgTypeEnum) : IMMessage {
    override val uuid = UUID.randomUUID().toString()
    override var serverId = 0L
    override var content: String? = null
    override var fromAccount: String? = NIMClient.account
    override var direct = MsgDirectionEnum.Out
    override var status = MsgStatusEnum.sending
    override var time = System.currentTimeMillis()
    override var attachment: MsgAttachment? = null
    override var localExtension: MutableMap<String, Any>? = null
    override var remoteExtension: MutableMap<String, Any>? = null
    override var config: CustomMessageConfig? = null
    var needAck = false
    override fun setMsgAck() { needAck = true }
}

/** A session's entry in the recent contacts, read from its last message. */
internal class Contact(override val contactId: String, override val sessionType: SessionTypeEnum) : RecentContact {
    lateinit var last: IMMessage
    override var unreadCount = 0
    override val fromAccount get() = last.fromAccount
    override val recentMessageId get() = last.uuid
    override val msgType get() = last.msgType
    override val msgStatus get() = last.status
    override val content get() = last.content
    override val time get() = last.time
    override val attachment get() = last.attachment
    override var extension: MutableMap<String, Any>? = null
    override var tag = 0L
}

object LocalMsgStore : MsgService, MsgServiceObserve {
    /** Each account's local database, as the SDK keeps one per signed-in account. */
    private class Data {
        val messages = mutableListOf<IMMessage>()
        val contacts = LinkedHashMap<String, Contact>()
        val stickTop = LinkedHashMap<String, StickTopSessionInfo>()
    }
    private val accounts = HashMap<String?, Data>()
    private val data get() = accounts.getOrPut(NIMClient.account) { Data() }
    private val messages get() = data.messages
    private val contacts get() = data.contacts
    private val stickTop get() = data.stickTop
    private var serverIds = 0L
    private var chatting: String? = null
    private var parser: MsgAttachmentParser? = null
    private val received = Observers<List<IMMessage>>()
    private val statuses = Observers<IMMessage>()
    private val recents = Observers<List<RecentContact>>()
    private val deleted = Observers<RecentContact>()
    private val notifications = Observers<CustomNotification>()

    private fun key(id: String, type: SessionTypeEnum?) = "$type/$id"
    private fun session(id: String, type: SessionTypeEnum) = messages.filter { it.sessionId == id && it.sessionType == type }

    /** Keeps the message in its session's history and makes it the session's recent contact. */
    private fun keep(msg: IMMessage, notify: Boolean) {
        messages.removeAll { it.uuid == msg.uuid }
        messages.add(msg)
        (msg as? Msg)?.let { if (it.serverId == 0L) it.serverId = ++serverIds }
        val contact = contacts.getOrPut(key(msg.sessionId, msg.sessionType)) { Contact(msg.sessionId, msg.sessionType) }
        contact.last = msg
        if (msg.direct == MsgDirectionEnum.In && msg.config?.enableUnreadCount != false &&
            chatting != key(msg.sessionId, msg.sessionType)) contact.unreadCount++
        if (notify) recents.post(listOf(contact))
    }

    /** The signed-in account's sessions come in as the SDK syncs them on sign-in. */
    internal fun synced() = contacts.values.toList().takeIf { it.isNotEmpty() }?.let { recents.post(it) }

    override fun setChattingAccount(account: String?, sessionType: SessionTypeEnum) {
        chatting = account?.let { key(it, sessionType) }
    }

    override fun sendMessage(msg: IMMessage, resend: Boolean): InvocationFuture<Void?> {
        msg.status = MsgStatusEnum.success
        keep(msg, true)
        statuses.post(msg)
        return Done(null)
    }

    override fun saveMessageToLocal(msg: IMMessage, notify: Boolean): InvocationFuture<Void?> {
        keep(msg, notify)
        if (msg.direct == MsgDirectionEnum.In) received.post(listOf(msg))
        return Done(null)
    }

    override fun sendMessageReceipt(account: String?, msg: IMMessage): InvocationFuture<Void?> = Done(null)

    override fun revokeMessage(msg: IMMessage, apnsText: String?, payload: Map<String, Any>?, shouldNotifyBeCount: Boolean): InvocationFuture<Void?> {
        messages.removeAll { it.uuid == msg.uuid }
        return Done(null)
    }

    override fun queryLastMessage(account: String, sessionType: SessionTypeEnum) = session(account, sessionType).lastOrNull()

    override fun queryMessageListEx(anchor: IMMessage?, direction: QueryDirectionEnum, limit: Int, asc: Boolean): InvocationFuture<MutableList<IMMessage>> =
        Done(queryMessageListExBlock(anchor, direction, limit, asc))

    /** The limit messages next to the anchor (older or newer), the anchor itself left out. */
    override fun queryMessageListExBlock(anchor: IMMessage?, direction: QueryDirectionEnum, limit: Int, asc: Boolean): MutableList<IMMessage> {
        anchor ?: return mutableListOf()
        val all = session(anchor.sessionId, anchor.sessionType)
        val at = all.indexOfFirst { it.uuid == anchor.uuid }.let { if (it < 0) all.size else it }
        val page = if (direction == QueryDirectionEnum.QUERY_OLD) all.subList(0, at).takeLast(limit)
        else all.drop(at + 1).take(limit)
        return (if (asc) page else page.reversed()).toMutableList()
    }

    override fun queryMessageListByUuidBlock(uuids: List<String>) = messages.filter { it.uuid in uuids }.toMutableList()

    override fun queryMessageListByServerIdBlock(serverIds: List<String>) =
        messages.filter { it.serverId.toString() in serverIds }.toMutableList()

    override fun getTotalUnreadCount(queryMute: Boolean) = contacts.values.sumOf { it.unreadCount }

    override fun updateIMMessage(msg: IMMessage) {
        val at = messages.indexOfFirst { it.uuid == msg.uuid }
        if (at >= 0) messages[at] = msg
    }

    override fun queryRecentContacts(anchor: RecentContact?, direction: QueryDirectionEnum, limit: Int): InvocationFuture<MutableList<RecentContact>> {
        val all = contacts.values.sortedByDescending { it.time }
        val from = anchor?.let { a -> all.indexOfFirst { it.contactId == a.contactId } + 1 } ?: 0
        return Done(all.drop(from).take(limit).toMutableList())
    }

    override fun registerCustomAttachmentParser(parser: MsgAttachmentParser) {
        this.parser = parser
    }

    override fun deleteMsgSelf(msgs: List<IMMessage>, ext: String?): InvocationFuture<Long?> {
        messages.removeAll { m -> msgs.any { it.uuid == m.uuid } }
        return Done(System.currentTimeMillis())
    }

    override fun clearChattingHistory(account: String, sessionType: SessionTypeEnum) {
        messages.removeAll(session(account, sessionType))
    }

    override fun clearUnreadCount(account: String, sessionType: SessionTypeEnum?): InvocationFuture<Void?> {
        contacts[key(account, sessionType)]?.takeIf { it.unreadCount > 0 }?.let {
            it.unreadCount = 0
            recents.post(listOf(it))
        }
        return Done(null)
    }

    override fun queryRecentContact(account: String, sessionType: SessionTypeEnum): RecentContact? = contacts[key(account, sessionType)]

    override fun deleteRecentContact(account: String, sessionType: SessionTypeEnum, deleteType: DeleteTypeEnum, sendAck: Boolean): InvocationFuture<Void?> {
        contacts.remove(key(account, sessionType))?.let { deleted.post(it) }
        return Done(null)
    }

    override fun isStickTopSession(sessionId: String, sessionType: SessionTypeEnum) = key(sessionId, sessionType) in stickTop

    override fun addStickTopSession(sessionId: String, sessionType: SessionTypeEnum, ext: String?): InvocationFuture<StickTopSessionInfo?> {
        val info = StickTopSessionInfo(sessionId, sessionType, ext, System.currentTimeMillis())
        stickTop[key(sessionId, sessionType)] = info
        return Done(info)
    }

    override fun removeStickTopSession(sessionId: String, sessionType: SessionTypeEnum, ext: String?): InvocationFuture<Void?> {
        stickTop.remove(key(sessionId, sessionType))
        return Done(null)
    }

    /** Only the part that stays on this phone: a notification to the signed-in account reaches its observers. */
    override fun sendCustomNotification(notification: CustomNotification): InvocationFuture<Void?> {
        if (notification.fromAccount == null) notification.fromAccount = NIMClient.account
        if (notification.time == 0L) notification.time = System.currentTimeMillis()
        if (notification.sessionId == NIMClient.account) notifications.post(notification)
        return Done(null)
    }

    override fun observeReceiveMessage(observer: Observer<List<IMMessage>>, register: Boolean) = received.set(observer, register)
    override fun observeMsgStatus(observer: Observer<IMMessage>, register: Boolean) = statuses.set(observer, register)
    override fun observeMessageReceipt(observer: Observer<List<MessageReceipt>>, register: Boolean) {}
    override fun observeTeamMessageReceipt(observer: Observer<List<TeamMessageReceipt>>, register: Boolean) {}
    override fun observeRevokeMessage(observer: Observer<RevokeMsgNotification>, register: Boolean) {}
    override fun observeAttachmentProgress(observer: Observer<AttachmentProgress>, register: Boolean) {}
    override fun observeDeleteMsgSelfBatch(observer: Observer<List<IMMessage>>, register: Boolean) {}
    override fun observeRecentContact(observer: Observer<List<RecentContact>>, register: Boolean) = recents.set(observer, register)
    override fun observeRecentContactDeleted(observer: Observer<RecentContact>, register: Boolean) = deleted.set(observer, register)
    override fun observeCustomNotification(observer: Observer<CustomNotification>, register: Boolean) = notifications.set(observer, register)
}
