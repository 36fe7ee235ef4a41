/*
 * The messages paths of the stand-in back-end (app.nim.ImApiService): the IM accounts it registers
 * for each person (the account and token the IM SDK stand-in signs in with); the active urges (each
 * kept with the "token" of the person urged; tests and the urging side fill them) and each person's
 * urge setting.
 */
package backend

import backend.StandInBackend.collection
import java.util.UUID

object ImRoutes {

    const val ACCOUNTS = "im.accounts"
    const val URGES = "im.urges"
    const val URGE_SETTINGS = "im.urgeSettings"

    private fun owner(call: StandInBackend.Call) = call.token?.removePrefix("Bearer ")

    fun register() {
        // The person's IM account, registered on first query.
        StandInBackend.route("POST", "/im-center/api/im/account/register/query") { call ->
            val imAccount = call.param("imAccount")
            val kept = collection(ACCOUNTS).firstOrNull { it["imAccount"] == imAccount }
                ?: mutableMapOf<String, Any?>("imAccount" to imAccount, "accountId" to call.param("accountId"),
                    "token" to UUID.randomUUID().toString()).also { collection(ACCOUNTS).add(it) }
            listOf(kept)
        }
        // The caller's active urges, newest first.
        StandInBackend.route("POST", "/yoke/webApi/urge/manage/activeList") { call ->
            collection(URGES).filter { it["token"] == owner(call) }.sortedByDescending { it["latestUrgeAt"].toString() }
        }
        // The sign-in summary of the caller's active urges: how many, and the newest one's time and sender.
        StandInBackend.route("POST", "/yoke/webApi/urge/manage/loginSummary") { call ->
            val urges = collection(URGES).filter { it["token"] == owner(call) }
            val newest = urges.maxByOrNull { it["latestUrgeAt"].toString() }
            mapOf("activeCount" to urges.size, "latestUrgeAt" to newest?.get("latestUrgeAt"), "latestSenderName" to newest?.get("latestSenderName"))
        }
        // The caller's urge setting; none saved yet answers the default flag alone.
        StandInBackend.route("POST", "/yoke/webApi/urge/preference/getPreference") { call ->
            collection(URGE_SETTINGS).firstOrNull { it["token"] == owner(call) } ?: mapOf("defaulted" to true)
        }
        StandInBackend.route("POST", "/yoke/webApi/urge/preference/savePreference") { call ->
            collection(URGE_SETTINGS).removeAll { it["token"] == owner(call) }
            val saved = mutableMapOf<String, Any?>("token" to owner(call), "defaulted" to false)
            listOf("dndStartTime", "dndEndTime", "dailyReceiveLimit").forEach { saved[it] = call.body.get(it)?.let(StandInBackend::plain) }
            saved.also { collection(URGE_SETTINGS).add(it) }
        }
    }
}
