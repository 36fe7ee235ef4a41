package cn.obbenix.nim.pojo

// Bodies and answers of the IM back-end calls whose fields no built screen reads yet.
/** A page of a group's message history. */
class ChatRecordWrapper(val records: List<ChatRecordBean>? = null, val hasMore: Boolean = false)

/** One message of the history: its kind, sender, text, and the media or file it carries. */
data class ChatRecordBean(
    val messageType: MessageTypeEnum? = null, val senderName: String? = null, val content: String? = null,
    val url: String? = null, val fileName: String? = null, val sendTime: String? = null
)

enum class MessageTypeEnum { TEXT, IMAGE, VIDEO, SPEECH, FILE, CUSTOM }
class GroupStatList
class PersonAccount(val accountId: String? = null)
class VisaTipsBean
class VisaTipsParams
class VisaTipsOperatParams
