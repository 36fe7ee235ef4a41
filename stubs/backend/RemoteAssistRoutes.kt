/*
 * The remote assist paths of the stand-in back-end (app.nim.RemoteAssistApi): a person found by phone
 * number, with the IM account ImRoutes registers for them ("<personId>_cmp"); an assist set up from
 * the signed-in person to that account, with its room and each side's RTC uid and token, kept in
 * SESSIONS with the end type once its end is reported.
 */
package backend

import backend.StandInBackend.Failure
import backend.StandInBackend.collection
import java.util.UUID

object RemoteAssistRoutes {

    const val SESSIONS = "remoteAssist.sessions"

    private fun user(key: String, value: Any?) = collection("users").firstOrNull { "${it[key]}" == "$value" }

    fun register() {
        StandInBackend.route("POST", "/pdm/webApi/screenShare/queryUser") { call ->
            val found = user("phoneNumber", call.param("phone")) ?: throw Failure(404, "未找到该用户")
            mapOf("userId" to found["id"], "name" to found["realName"], "phone" to found["phoneNumber"], "imAccount" to "${found["personId"]}_cmp", "avatar" to found["avatar"])
        }
        StandInBackend.route("POST", "/pdm/webApi/screenShare/initiate") { call ->
            val userId = collection("sessions").firstOrNull { it["token"] == call.token?.removePrefix("Bearer ") }?.get("userId") ?: throw Failure(401, "登录已失效，请重新登录")
            val caller = user("id", userId)
            val n = collection(SESSIONS).size + 1
            val assist = mutableMapOf<String, Any?>("sessionId" to "assist$n", "requestId" to UUID.randomUUID().toString(), "roomId" to "room$n", "channelName" to "room$n",
                "callerAccid" to "${caller?.get("personId") ?: userId}_cmp", "callerName" to caller?.get("realName"), "calleeAccid" to call.param("calleeAccid"),
                "callerRtcUid" to 2L * n - 1, "calleeRtcUid" to 2L * n, "callerRtcToken" to UUID.randomUUID().toString(), "calleeRtcToken" to UUID.randomUUID().toString(), "ttlMs" to 60_000L)
            collection(SESSIONS).add(assist)
            assist
        }
        StandInBackend.route("POST", "/pdm/webApi/screenShare/end") { call ->
            val assist = collection(SESSIONS).firstOrNull { it["sessionId"] == call.param("sessionId") } ?: throw Failure(404, "协助不存在")
            assist["endType"] = call.param("type")
            true
        }
    }
}
