package answer

/** Where a question sent to the assistant came from. */
enum class ChatSource { INPUT, RECOMMEND, FOLLOW_UP }
