/*
 * Stand-in back-end (see StandInBackend): the signed-in user's identities in organisations, the
 * organisation the user is signed into (switched to, or by default the first identity's), a
 * team leader's team details, and the counts and lists of workers' requests to leave.
 */
package backend

import backend.StandInBackend.Failure

object OrgRoutes {

    /** Workers' requests to leave: id, workerName, type (2: the team, 3: the project), applyTime. */
    const val LEAVE_APPLIES = "team.leaveApplies"

    /** userId, identityType, name, ouId, ouName, workspaceId, workspaceName, teamId, teamPerfected. */
    val identities get() = StandInBackend.collection("identities")

    /** The organisation each user is signed into: userId, ouId, workspaceId. */
    private val current get() = StandInBackend.collection("currentOrg")

    private val names = mapOf(1 to "工人", 2 to "班组长", 3 to "管理人员")

    /** The organisation (ouId, workspaceId) the call's user is signed into: the one switched to, or by default the first identity's. */
    fun signedInto(call: StandInBackend.Call): Map<String, Any?>? = userId(call).let { user -> current.firstOrNull { it["userId"] == user } ?: identities.firstOrNull { it["userId"] == user } }

    private fun userId(call: StandInBackend.Call) = StandInBackend.collection("sessions")
        .firstOrNull { it["token"] == call.token?.removePrefix("Bearer ") }?.get("userId") ?: throw Failure(401, "登录已失效，请重新登录")

    private fun Any?.id() = (this as? Number)?.toLong() ?: this?.toString()?.toDoubleOrNull()?.toLong()

    /** The role the app keeps for [identity] (DefaultRoleBean). */
    private fun role(identity: Map<String, Any?>) = mapOf(
        "ouId" to identity["ouId"], "ouName" to identity["ouName"], "workspaceId" to identity["workspaceId"],
        "workspaceName" to identity["workspaceName"], "workspaceType" to "GENERAL_PROJECT", "name" to identity["name"],
        "groupId" to (identity["teamId"] ?: 0L), "category" to listOf("worker", "leader", "manager").getOrNull((identity["identityType"].id() ?: 1).toInt() - 1)
    )

    fun register() {
        // The team's leave requests (type 2: the team, 3: the project), at paths the tree does not name.
        StandInBackend.route("GET", "/api/team/apply/count") { _ ->
            val applies = StandInBackend.collection(LEAVE_APPLIES)
            mapOf("outCount" to applies.count { "${it["type"]}" == "2" }, "outProjectTeamCount" to applies.count { "${it["type"]}" == "3" })
        }
        StandInBackend.route("GET", "/api/team/apply/leave/list") { call ->
            StandInBackend.collection(LEAVE_APPLIES).filter { "${it["type"]}" == call.param("type") }
        }
        StandInBackend.route("GET", "/uaa/accounts/identities") { call ->
            val user = userId(call)
            identities.filter { it["userId"] == user }
        }
        StandInBackend.route("POST", "/uaa/accounts/identity") { call ->
            val user = userId(call)
            val type = call.param("identityType").id()?.toInt()?.takeIf { it in names } ?: throw Failure(400, "身份类型错误")
            // The new identity is in the organisation the user is signed into, if any; no organisation or team is made.
            val signedInto = current.firstOrNull { it["userId"] == user }?.let { c -> identities.firstOrNull { it["ouId"] == c["ouId"] && it["workspaceId"] == c["workspaceId"] } }
            (mutableMapOf<String, Any?>("userId" to user, "identityType" to type, "name" to names[type], "teamPerfected" to false) +
                signedInto.orEmpty().filterKeys { it in listOf("ouId", "ouName", "workspaceId", "workspaceName") }).toMutableMap().also { identities.add(it) }
        }
        StandInBackend.route("POST", "/uaa/accounts/role/switch") { call ->
            val user = userId(call)
            val ou = call.param("ouId").id()
            val workspace = call.param("workspaceId").id()
            val identity = identities.firstOrNull { it["userId"] == user && (ou == null || it["ouId"].id() == ou) && (workspace == null || it["workspaceId"].id() == workspace) }
                ?: throw Failure(403, "所选组织暂无权限！")
            current.removeAll { it["userId"] == user }
            current.add(mutableMapOf("userId" to user, "ouId" to identity["ouId"], "workspaceId" to identity["workspaceId"]))
            // The user's info follows the identity signed into.
            StandInBackend.collection("users").firstOrNull { it["id"] == user }?.apply {
                put("teamId", identity["teamId"]); put("isLeader", identity["identityType"].id() == 2L)
            }
            role(identity)
        }
        StandInBackend.route("GET", "/uaa/accounts/role/default") { call ->
            val user = userId(call)
            val signedInto = current.firstOrNull { it["userId"] == user }
            identities.firstOrNull { it["userId"] == user && (signedInto == null || it["ouId"] == signedInto["ouId"] && it["workspaceId"] == signedInto["workspaceId"]) }?.let(::role)
        }
        StandInBackend.route("POST", "/team/info") { call ->
            val user = userId(call)
            val team = identities.firstOrNull { it["userId"] == user && it["teamId"].id() == call.param("teamId").id() } ?: throw Failure(404, "班组不存在")
            if (call.body.get("teamTypes")?.takeIf { it.isJsonArray }?.asJsonArray?.size() ?: 0 == 0) throw Failure(400, "请选择班组类型")
            team["teamTypes"] = StandInBackend.plain(call.body.get("teamTypes"))
            team["teamPerfected"] = true
            call.param("teamName")?.let { team["teamName"] = it }
            team
        }
    }
}
