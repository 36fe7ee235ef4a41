// Part of the IM SDK stand-in (see com.netease.nimlib.sdk.NIMClient): the message and session types.
package com.netease.nimlib.sdk.msg.model

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

interface IMMessage {
    val uuid: String
    val serverId: Long
    val sessionId: String
    val sessionType: SessionTypeEnum
    val msgType: MsgTypeEnum
    var content: String?
    var fromAccount: String?
    var direct: MsgDirectionEnum
    var status: MsgStatusEnum
    val time: Long
    var attachment: MsgAttachment?
    var localExtension: MutableMap<String, Any>?
    var remoteExtension: MutableMap<String, Any>?
    var config: CustomMessageConfig?
    fun setMsgAck()
}

interface RecentContact {
    val contactId: String
    val sessionType: SessionTypeEnum
    val fromAccount: String?
    val recentMessageId: String
    val msgType: MsgTypeEnum
    val msgStatus: MsgStatusEnum
    val unreadCount: Int
    val content: String?
    val time: Long
    val attachment: MsgAttachment?
    var extension: MutableMap<String, Any>?
    var tag: Long
}

class CustomMessageConfig {
    @JvmField
    var enableUnreadCount = true
}

enum class QueryDirectionEnum { QUERY_OLD, QUERY_NEW }

class StickTopSessionInfo(val sessionId: String, val sessionType: SessionTypeEnum, val ext: String?, val createTime: Long)

class CustomNotification {
    var sessionId: String? = null
    var sessionType: SessionTypeEnum = SessionTypeEnum.P2P
    var fromAccount: String? = null
    var content: String? = null
    var pushPayload: Map<String, Any>? = null
    var time: Long = 0
    var config: CustomNotificationConfig? = null
}

class CustomNotificationConfig {
    var enablePush = true
}

class RevokeMsgNotification(val message: IMMessage)

class MessageReceipt(val sessionId: String, val time: Long)

class TeamMessageReceipt(val msgId: String, val ackCount: Int, val unAckCount: Int)

class AttachmentProgress(val uuid: String, val transferred: Long, val total: Long)
