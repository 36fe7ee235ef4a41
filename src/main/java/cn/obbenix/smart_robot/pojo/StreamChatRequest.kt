/*
 * Describes a chat request: a required message, session, kb and agent ids that default to empty
 * strings, and an optional source, with snake_case JSON keys.
 */
package cn.obbenix.smart_robot.pojo

import answer.ChatSource
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StreamChatRequest(
    val message: String,
    @Json(name = "session_id")
    val sessionId: String = "",
    @Json(name = "kb_id")
    val kbId: String = "",
    @Json(name = "agent_id")
    val agentId: String = "",
    val source: ChatSource? = null,
)
