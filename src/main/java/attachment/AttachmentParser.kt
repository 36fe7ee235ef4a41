package attachment

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser

/** Reads the app's custom message attachments: each keeps the JSON it came as. */
class AttachmentParser : MsgAttachmentParser {
    override fun parse(attach: String): MsgAttachment = JsonAttachment(attach)

    class JsonAttachment(val json: String) : MsgAttachment {
        override fun toJson(send: Boolean) = json
    }
}
