package answer

/** Which side sent a smart-answer message. */
enum class MessageDirection { MSG_OUT, MSG_IN }

/** Where an answer stands while it streams. */
enum class AnswerStatus { ANSWERING, ANSWER_SUCCESS, ANSWER_FAILURE, ANSWER_CANCEL }

/** Kind of smart-answer message. */
enum class MessageType { TEXT, CARD, REASON, FOLLOW_UP, START_ANSWER }

/** The user's reaction to an answer. */
enum class FeedbackType { NONE, LIKE, DISLIKE }
