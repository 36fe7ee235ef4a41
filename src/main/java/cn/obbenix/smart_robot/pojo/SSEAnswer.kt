package cn.obbenix.smart_robot.pojo

import com.squareup.moshi.Json

/** One event of the streamed answer; [type] is MESSAGE, REASON, FOLLOW_UP, REFERENCES, JUMP, ERROR, ON_PEN or DONE. */
data class SSEAnswer(
    val type: String? = null,
    val content: String? = null,
    @Json(name = "reasoning_content") val reasoningContent: String? = null,
    @Json(name = "answer_id") val answerId: String? = null,
    @Json(name = "session_id") val sessionId: String? = null,
    val references: List<AnswerReference>? = null,
    val routing: List<RouterData>? = null,
    @Json(name = "follow_ups") val followUps: List<String>? = null,
)
