// Part of the IM SDK stand-in (see com.netease.nimlib.sdk.NIMClient).
package com.netease.nimlib.sdk.msg.attachment

interface MsgAttachment {
    fun toJson(send: Boolean): String
}

interface MsgAttachmentParser {
    fun parse(attach: String): MsgAttachment
}
