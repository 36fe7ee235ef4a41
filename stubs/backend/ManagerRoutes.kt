/*
 * The manager screens' paths of the stand-in back-end (cn.obbenix.manager.model.api): a system
 * conversation's messages page by page and marking them read (one, or all of the conversation),
 * from the messages kept in MESSAGES, each with its "conversationId" (its senders add them); the
 * user's current project, one of the projects kept in PROJECTS ("id", "isCurrent").
 */
package backend

object ManagerRoutes {

    const val MESSAGES = "manager.messages"
    const val PROJECTS = "manager.projects"

    private fun of(call: StandInBackend.Call) =
        StandInBackend.collection(MESSAGES).filter { "${it["conversationId"]}" == call.param("conversationId") }

    fun register() {
        StandInBackend.route("GET", "/basic/message/msgs") { call ->
            val size = call.param("pageSize")!!.toInt()
            of(call).let { mapOf("data" to it.drop((call.param("page")!!.toInt() - 1) * size).take(size), "total" to it.size) }
        }
        StandInBackend.route("POST", "/basic/message/readConversation") { call ->
            val ids = call.body.getAsJsonArray("msgIds").map { it.asLong }
            of(call).filter { ids.isEmpty() || (it["id"] as Number).toLong() in ids }.forEach { it["state"] = 4 }
            null
        }
        StandInBackend.route("GET", "/basic/cmp/currentProj") { call ->
            val projects = StandInBackend.collection(PROJECTS)
            val id = call.param("projId")
            if (projects.none { "${it["id"]}" == id }) throw StandInBackend.Failure(404, "项目不存在")
            projects.forEach { it["isCurrent"] = if ("${it["id"]}" == id) 1 else 0 }
            id
        }
    }
}
