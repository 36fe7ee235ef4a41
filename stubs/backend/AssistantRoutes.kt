/*
 * Stand-in back-end (see StandInBackend): the assistant's paths.
 */
package backend

import java.util.UUID

/**
 * The assistant: answers a question, streamed, from the documents the back-end keeps
 * (`assistantDocs`: title, content, page), citing them; recommends their titles as questions for a
 * page, with the nav sections kept for it (`assistantNavSections`: key, name, icon, question, page);
 * keeps feedback on the answers it gave. Whether the assistant is open to the app is the
 * last `assistantConfig` record's `white` (the assistant's requests carry no session).
 */
object AssistantRoutes {

    private fun docs() = StandInBackend.collection("assistantDocs").toList()

    fun register() {
        StandInBackend.route("GET", "/ax-ask/api/v1/rag/assistant/is-white") {
            mapOf("is_white" to (StandInBackend.collection("assistantConfig").lastOrNull()?.get("white") == true))
        }
        StandInBackend.route("POST", "/ax-ask/api/v1/rag/chat/stream") { call ->
            val question = call.param("message").orEmpty().trim()
            val session = call.param("session_id")?.ifBlank { null } ?: UUID.randomUUID().toString()
            val answerId = UUID.randomUUID().toString()
            StandInBackend.collection("assistantAnswers").add(mutableMapOf("answer_id" to answerId, "session_id" to session, "question" to question))
            val ids = mapOf("answer_id" to answerId, "session_id" to session)
            val hits = docs().filter { val title = it["title"].toString(); question.isNotEmpty() && (title in question || question in title) }
            if (hits.isEmpty()) return@route StandInBackend.Stream(listOf(ids + mapOf("type" to "ERROR", "content" to "没有找到与「$question」相关的内容")))
            val text = hits.joinToString("\n") { it["content"].toString() }
            StandInBackend.Stream(
                listOf(ids + mapOf("type" to "REASON", "reasoning_content" to "找到${hits.size}篇与「$question」相关的资料")) +
                    text.split("(?<=\n)".toRegex()).map { ids + mapOf("type" to "MESSAGE", "content" to it) } +
                    listOf(
                        ids + mapOf("type" to "REFERENCES", "references" to hits.map { mapOf("title" to it["title"], "content" to it["content"]) }),
                        ids + mapOf("type" to "FOLLOW_UP", "follow_ups" to (docs() - hits.toSet()).map { it["title"] }.take(3)),
                        ids + mapOf("type" to "DONE"),
                    )
            )
        }
        StandInBackend.route("GET", "/ax-ask/api/v1/rag/recommend-questions") { call ->
            val page = call.param("page")
            mapOf("nav_sections" to StandInBackend.collection("assistantNavSections").filter { page == null || it["page"] == null || it["page"] == page }, "questions" to docs().filter { page == null || it["page"] == null || it["page"] == page }.map { it["title"] })
        }
        StandInBackend.route("POST", "/ax-ask/api/v1/rag/feedback") { call ->
            val id = call.param("message_id")
            if (StandInBackend.collection("assistantAnswers").none { it["answer_id"] == id }) throw StandInBackend.Failure(400, "没有这条回答")
            StandInBackend.collection("assistantFeedback").add(mutableMapOf("message_id" to id, "rating" to call.param("rating"), "reasons" to call.body.get("reasons")?.let(StandInBackend::plain)))
            mapOf("status" to "ok")
        }
    }
}
