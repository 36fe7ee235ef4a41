// Part of the IM SDK stand-in (see com.netease.nimlib.sdk.NIMClient).
package com.netease.nimlib.sdk.msg.attachment

interface MsgAttachment {
    fun toJson(send: Boolean): String
}

/** A file message's attachment: where the file is served and the name it is shown by. */
class FileAttachment(var url: String? = null, var displayName: String? = null) : MsgAttachment {
    override fun toJson(send: Boolean): String = com.google.gson.Gson().toJson(this)
}

interface MsgAttachmentParser {
    fun parse(attach: String): MsgAttachment
}
