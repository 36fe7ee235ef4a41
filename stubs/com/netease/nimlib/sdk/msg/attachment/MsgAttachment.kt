// Part of the IM SDK stand-in (see com.netease.nimlib.sdk.NIMClient).
package com.netease.nimlib.sdk.msg.attachment

interface MsgAttachment {
    fun toJson(send: Boolean): String
}

/** A file message's attachment: where the file is served (or kept on this phone), its size and the name it is shown by. */
open class FileAttachment(var url: String? = null, var displayName: String? = null) : MsgAttachment {
    var path: String? = null
    var size = 0L
    override fun toJson(send: Boolean): String = com.google.gson.Gson().toJson(this)
}

/** A picture's attachment, with its size in pixels. */
class ImageAttachment : FileAttachment() {
    var width = 0
    var height = 0
}

/** A video's attachment: its size in pixels and length in milliseconds. */
class VideoAttachment : FileAttachment() {
    var width = 0
    var height = 0
    var duration = 0L
}

/** A voice message's attachment: its length in milliseconds. */
class AudioAttachment : FileAttachment() {
    var duration = 0L
}

interface MsgAttachmentParser {
    fun parse(attach: String): MsgAttachment
}
