/*
 * The messages paths of the stand-in back-end (app.nim.ImApiService): the IM accounts it registers
 * for each person (the account and token the IM SDK stand-in signs in with); the active urges (each
 * kept with the "token" of the person urged; tests and the urging side fill them) and each person's
 * urge setting; the crowd types and workspaces a group is created with (tests fill them), the groups
 * created (each also made on the IM server, whose stand-in hands it to the IM SDK stand-in as its
 * server would) and each group's archived messages ("tid", "messageType", "senderName", "content",
 * "url", "fileName", "sendTime"; the IM server archives them, tests fill them here); the card
 * preset buttons pressed.
 */
package backend

import backend.StandInBackend.collection
import com.netease.nimlib.sdk.team.LocalTeamStore
import com.netease.nimlib.sdk.uinfo.LocalUserStore
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import java.text.SimpleDateFormat
import java.util.UUID

object ImRoutes {

    const val ACCOUNTS = "im.accounts"
    const val URGES = "im.urges"
    const val URGE_SETTINGS = "im.urgeSettings"
    const val CROW_TYPES = "im.crowTypes"
    const val WORKSPACES = "im.workspaces"
    const val TEAMS = "im.teams"
    const val TEAM_MESSAGES = "im.teamMessages"
    const val PRESSES = "im.presetPresses"

    private fun owner(call: StandInBackend.Call) = call.token?.removePrefix("Bearer ")

    /** A person's IM account ("<personId>_cmp" unless the app names it), told to the IM server with the person's name. */
    private fun imAccount(personId: Long, account: String = "${personId}_cmp"): String {
        val user = collection("users").firstOrNull { it["personId"] == personId }
        return account.also { LocalUserStore.serverUpdate(NimUserInfo(it, user?.get("realName") as String?, null)) }
    }

    private fun caller(call: StandInBackend.Call): String {
        val userId = collection("sessions").firstOrNull { it["token"] == owner(call) }?.get("userId") ?: throw StandInBackend.Failure(401, "登录已失效，请重新登录")
        return imAccount((collection("users").firstOrNull { it["id"] == userId }?.get("personId") ?: userId) as Long)
    }

    fun register() {
        StandInBackend.route("POST", "/yoke/webApi/im/chatGroup/listCrowType") { collection(CROW_TYPES) }
        StandInBackend.route("GET", "/yoke/organizational/node/currentOuId/workspaceList") { collection(WORKSPACES) }
        // A new group with the caller in it; a name already taken in the workspace answers 501 with that group.
        StandInBackend.route("POST", "/yoke/webApi/im/chatGroup/create") { call ->
            val name = call.param("name")
            val workspace = collection(WORKSPACES).firstOrNull { it["workspaceId"].toString() == call.param("workspaceId") }
            collection(TEAMS).firstOrNull { it["name"] == name && it["workspaceId"] == workspace?.get("workspaceId") }?.let {
                throw StandInBackend.Failure(501, "该工作台已有同名群", mapOf("tid" to it["tid"]))
            }
            val tid = (100000 + collection(TEAMS).size).toString()
            collection(TEAMS).add(mutableMapOf("tid" to tid, "name" to name, "crowType" to call.param("crowType"), "workspaceId" to workspace?.get("workspaceId")))
            LocalTeamStore.serverAddMembers(tid, name, """{"workspaceName":"${workspace?.get("workspaceName") ?: ""}"}""", mapOf(caller(call) to ""))
            mapOf("tid" to tid)
        }
        StandInBackend.route("POST", "/yoke/webApi/im-center/api/im/group/addMembers") { call ->
            val tid = call.param("tid")!!.removeSuffix(".0")
            if (collection(TEAMS).none { it["tid"] == tid }) throw StandInBackend.Failure(803, "群不存在")
            LocalTeamStore.serverAddMembers(tid, null, null, call.body.getAsJsonArray("members").associate { imAccount(it.asJsonObject.get("accountId").asString.toLong()) to "" })
            true
        }
        // A card's preset button, pressed once per person and card.
        StandInBackend.route("POST", "/yoke/webApi/message/card/firePresetButtonPressed") { call ->
            val press = mutableMapOf<String, Any?>("token" to owner(call), "bizMessageId" to call.param("bizMessageId"), "presetButtonType" to call.param("presetButtonType"))
            if (collection(PRESSES).any { it["token"] == press["token"] && it["bizMessageId"] == press["bizMessageId"] }) throw StandInBackend.Failure(400, "已处理过该消息")
            collection(PRESSES).add(press)
            true
        }
        // A page of a group's archived messages, oldest first.
        StandInBackend.route("POST", "/yoke/webApi/im-center/api/im/group/pageQueryMessages") { call ->
            val page = call.param("page")!!.toDouble().toInt()
            val size = call.param("pageSize")!!.toDouble().toInt()
            val all = collection(TEAM_MESSAGES).filter { it["tid"] == call.param("tid")!!.removeSuffix(".0") }.sortedBy { it["sendTime"].toString() }
            mapOf("records" to all.drop((page - 1) * size).take(size), "hasMore" to (all.size > page * size))
        }
        // The person's IM account, registered on first query; the IM server is told the person's name.
        StandInBackend.route("POST", "/im-center/api/im/account/register/query") { call ->
            val imAccount = imAccount(call.param("accountId")!!.toDouble().toLong(), call.param("imAccount")!!)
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
        // The messages tab's count of the caller's active urges, with the newest one's time in milliseconds.
        StandInBackend.route("POST", "/yoke/webApi/urge/manage/activeCount") { call ->
            val urges = collection(URGES).filter { it["token"] == owner(call) }
            val newest = urges.maxOfOrNull { it["latestUrgeAt"].toString() }
            mapOf("activeCount" to urges.size, "latestUrgeAt" to newest?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(it)?.time })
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
