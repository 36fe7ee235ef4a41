/*
 * Stand-in back-end (see StandInBackend): the common module's legal notices (each one shown to a
 * user until that user agrees to it) and its face-verification burying points.
 */
package backend

import backend.StandInBackend.Failure

object UserRoutes {

    /** Legal notices: detailId, type (the page it is shown on, e.g. "workbench"), url. */
    val legal get() = StandInBackend.collection("legal")

    /** Who agreed to which notice: userId, detailId. */
    val agreed get() = StandInBackend.collection("legalAgreed")

    private fun userId(call: StandInBackend.Call) = StandInBackend.collection("sessions")
        .firstOrNull { it["token"] == call.token?.removePrefix("Bearer ") }?.get("userId") ?: throw Failure(401, "登录已失效，请重新登录")

    fun register() {
        StandInBackend.route("GET", "/basic/legal/point") { call ->
            val user = userId(call)
            legal.firstOrNull { n -> n["type"] == call.param("type") && agreed.none { it["userId"] == user && it["detailId"] == n["detailId"] } }
        }
        StandInBackend.route("POST", "/basic/legal/confirm") { call ->
            val user = userId(call)
            val ids = call.param("ids").orEmpty().split(",").filter { id -> legal.any { it["detailId"] == id } }
            if (ids.isEmpty()) throw Failure(400, "法务文件不存在")
            ids.forEach { agreed.add(mutableMapOf("userId" to user, "detailId" to it)) }
            true
        }
        StandInBackend.route("POST", "/basic/face/burying") { call ->
            StandInBackend.collection("faceBurying").add(mutableMapOf("userId" to userId(call), "mode" to call.param("mode")))
            null
        }
    }
}
