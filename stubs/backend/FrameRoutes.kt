/*
 * Stand-in back-end (see StandInBackend): the address book's paths.
 */
package backend

/**
 * The address book's paths (cn.obbenix.frame, addressbook.AddressBookApi). The back-end keeps the
 * workspace's address-book tools ("frame_tools": name, icon, routerUrl, badge, uniCode, orgNodeId,
 * group), its organisation tree ("frame_nodes": orgNodeId, parentId, nodeName, nodeType,
 * workspaceId, workspaceType, ...) and the feature codes granted per workspace or org node
 * ("frame_feature_codes": workspaceId or orgNodeId, code), and answers from them; each node
 * answered carries the top of its tree (topOrgNodeId).
 */
object FrameRoutes {
    private const val API = "/yoke/webApi/cmp"

    fun register() {
        // The tools in their groups, in the order they were kept.
        StandInBackend.route("POST", "$API/addressbook/resource/list") {
            val groups = StandInBackend.collection("frame_tools").groupBy { it["group"] ?: 0 }
                .values.map { tools -> tools.map { it - "group" } }
            mapOf("addressBookResources" to groups)
        }
        // The top of the signed-in organisation's (ouId's) tree and the departments right under it.
        StandInBackend.route("POST", "$API/addressbook/my-department") { call ->
            val nodes = StandInBackend.collection("frame_nodes")
            val ou = OrgRoutes.signedInto(call)?.get("ouId").id()
            val top = nodes.firstOrNull { it["parentId"] == null && ou != null && it["ouId"].id() == ou }
            mapOf(
                "topNode" to top?.let { topped(it) + ("rootNode" to true) },
                "departmentNodes" to nodes.filter { top != null && it["parentId"] == top["orgNodeId"] }.map(::topped)
            )
        }
        // The whole tree, each node with its children; the unit's participated projects are the
        // roots of project workspaces (workspaceType 2).
        StandInBackend.route("POST", "$API/addressbook/org-tree/list") { tree(null) }
        StandInBackend.route("POST", "$API/addressbook/participated-workspaces/list") {
            StandInBackend.collection("frame_nodes").filter { it["parentId"] == null && it["workspaceType"].id() == 2L }
        }
        // The unit's (organizationalUintId: ouId) projects with the user's job codes in each ("jobCodes"
        // of the project's root node).
        StandInBackend.route("GET", "/yoke/webApi/contact/app/projectBU/project") { call ->
            StandInBackend.collection("frame_nodes").filter { it["parentId"] == null && it["workspaceType"].id() == 2L && it["ouId"].id() == call.param("organizationalUintId").id() }
                .map { mapOf("workspaceId" to it["workspaceId"], "workspaceName" to it["nodeName"], "ouId" to it["ouId"], "membersCount" to memberCount(it["orgNodeId"]), "jobCodes" to it["jobCodes"]) }
        }
        // The user's display settings by key ("frame_settings": settingKey, settingValue).
        StandInBackend.route("POST", "/yoke/webApi/user/setting/get") { call ->
            StandInBackend.collection("frame_settings").firstOrNull { it["settingKey"] == call.param("settingKey") }?.get("settingValue")
        }
        StandInBackend.route("POST", "/yoke/webApi/user/setting/save") { call ->
            val settings = StandInBackend.collection("frame_settings")
            settings.removeAll { it["settingKey"] == call.param("settingKey") }
            settings.add(mutableMapOf("settingKey" to call.param("settingKey"), "settingValue" to call.param("settingValue")))
            null
        }
        // Units, projects, teams and members whose name holds the keyword, in groups by type: a
        // group shows 3 of them (hasMore when it has others) unless one type is asked for.
        StandInBackend.route("POST", "$API/addressbook/search") { call ->
            val keyword = call.param("keyword").orEmpty()
            val scope = call.param("scopeType")
            val nodes = StandInBackend.collection("frame_nodes")
            val found = nodes.filter { "${it["nodeName"]}".contains(keyword) }.map { node ->
                val team = node["nodeType"].id() in listOf(2L, 4L)
                (if (team) "TEAM" else "ORG") to mapOf("orgNodeId" to node["orgNodeId"], "title" to node["nodeName"], "orgInfo" to orgInfo(node),
                    "dataType" to if (team) "ORG_TEAM" else if (node["workspaceType"].id() == 1L) "ORG_UNIT" else "ORG_WORKSPACE")
            } + StandInBackend.collection("frame_members").filter { "${it["realName"]}".contains(keyword) }.map { "PERSON" to person(it) }
            val names = mapOf("PERSON" to "人员", "ORG" to "单位/项目", "TEAM" to "班组")
            mapOf("groups" to found.filter { scope == null || it.first == scope }.groupBy({ it.first }, { it.second }).map { (type, items) ->
                mapOf("type" to type, "groupName" to names[type], "count" to items.size, "items" to if (scope == null) items.take(3) else items, "hasMore" to (scope == null && items.size > 3))
            })
        }
        // A node (0: the top of the tree) with its sub-nodes and its members as PERSON nodes, each
        // node counting the members under it ("frame_members": orgNodeId, personId, realName, ...).
        StandInBackend.route("POST", "$API/addressbook/detail") { call ->
            val nodes = StandInBackend.collection("frame_nodes")
            val id = call.param("orgNodeId").id() ?: 0L
            val node = nodes.firstOrNull { if (id == 0L) it["parentId"] == null else it["orgNodeId"].id() == id }
                ?: throw StandInBackend.Failure(500, "节点不存在")
            val members = StandInBackend.collection("frame_members").filter { it["orgNodeId"].id() == node["orgNodeId"].id() }
            counted(node) + ("rootNode" to (node["parentId"] == null)) + ("nodeChildren" to
                nodes.filter { it["parentId"].id() == node["orgNodeId"].id() }.map { counted(it) } +
                members.map { mapOf("dataType" to "PERSON", "nodeName" to it["realName"], "orgNodeId" to it["orgNodeId"], "topOrgNodeId" to topOf(node["orgNodeId"]), "ouId" to node["ouId"],
                    "workspaceId" to node["workspaceId"], "workspaceType" to node["workspaceType"], "person" to it) })
        }
        // The members under a node (tarOrgNodeId, at any depth) whose name or phone holds the keyword.
        StandInBackend.route("POST", "$API/addressbook/detail/search") { call ->
            val keyword = call.param("keyword").orEmpty()
            val top = call.param("tarOrgNodeId").id()?.takeIf { it != 0L }
            StandInBackend.collection("frame_members").filter { (top == null || under(it["orgNodeId"], top)) && ("${it["realName"]}".contains(keyword) || "${it["phone"]}".contains(keyword)) }
                .map { person(it) }
        }
        // A department: its parent's name, its members at any depth, those who joined or left
        // (joinTime, leaveTime) between startTime and endTime, and its heads ("adminUsers").
        StandInBackend.route("POST", "$API/department/detail") { call ->
            val node = node(call.param("nodeId"))
            val parent = StandInBackend.collection("frame_nodes").firstOrNull { it["orgNodeId"].id() == node["parentId"].id() }
            val range = (call.param("startTime").id() ?: 0L)..(call.param("endTime").id() ?: Long.MAX_VALUE)
            val members = StandInBackend.collection("frame_members").filter { under(it["orgNodeId"], node["orgNodeId"].id()) }
            mapOf("nodeId" to node["orgNodeId"], "nodeName" to node["nodeName"], "parentId" to node["parentId"], "superiorName" to parent?.get("nodeName"),
                "createTime" to node["createTime"], "memberCount" to memberCount(node["orgNodeId"]), "adminUsers" to node["adminUsers"],
                "newJoinTheMonthCount" to members.count { it["joinTime"].id()?.let(range::contains) == true }, "leaveTheMonthCount" to members.count { it["leaveTime"].id()?.let(range::contains) == true })
        }
        // A department as a sector: its parent and its heads ("adminUsers").
        StandInBackend.route("POST", "$API/department/sector") { call ->
            val node = node(call.param("nodeId"))
            val parent = StandInBackend.collection("frame_nodes").firstOrNull { it["orgNodeId"].id() == node["parentId"].id() }
            mapOf("nodeId" to node["orgNodeId"], "nodeName" to node["nodeName"], "parentNodeId" to node["parentId"],
                "parentNodeName" to parent?.get("nodeName"), "deptAdminUsers" to node["adminUsers"])
        }
        StandInBackend.route("POST", "$API/department/rename") { call ->
            node(call.param("nodeId"))["nodeName"] = call.param("name")
            null
        }
        // A department added under parentNodeId, or else under id, in its parent's workspace.
        StandInBackend.route("POST", "$API/department/add") { call ->
            val parent = node(call.param("parentNodeId") ?: call.param("id"))
            val nodes = StandInBackend.collection("frame_nodes")
            nodes.add(mutableMapOf("orgNodeId" to (nodes.maxOf { it["orgNodeId"].id() ?: 0L } + 1), "parentId" to parent["orgNodeId"], "nodeName" to call.param("newNodeName"),
                "nodeType" to 1, "workspaceId" to parent["workspaceId"], "workspaceType" to parent["workspaceType"], "ouId" to parent["ouId"], "createTime" to System.currentTimeMillis(),
                "adminUsers" to com.google.gson.Gson().fromJson(call.body.get("adminUsers"), List::class.java)))
            null
        }
        // The unit's (unitId: ouId) tree of departments, from the top of its workspace.
        StandInBackend.route("POST", "$API/department/tree") { call ->
            val top = StandInBackend.collection("frame_nodes").firstOrNull { it["parentId"] == null && it["ouId"].id() == call.param("unitId").id() }
            fun bean(n: Map<String, Any?>): Map<String, Any?> = mapOf("id" to n["orgNodeId"], "nodeName" to n["nodeName"],
                "childNodes" to StandInBackend.collection("frame_nodes").filter { it["parentId"].id() == n["orgNodeId"].id() }.map(::bean))
            mapOf("workspaceId" to top?.get("workspaceId"), "workspaceType" to top?.get("workspaceType"), "unitId" to top?.get("ouId"), "tree" to top?.let(::bean))
        }
        // A department's members (with searchChildNode, those under it at any depth too).
        StandInBackend.route("POST", "$API/department/members") { call ->
            val id = call.param("nodeId").id()
            val found = StandInBackend.collection("frame_members").filter { if (call.param("searchChildNode") == "true") under(it["orgNodeId"], id) else it["orgNodeId"].id() == id }
            mapOf("list" to found.map { mapOf("id" to it["personId"], "realName" to it["realName"], "avatarUrl" to it["avatarUrl"], "postName" to it["postName"],
                "identityId" to it["identityId"], "identityType" to it["identityType"]) }, "totalCount" to found.size)
        }
        // A department that still holds members or departments is not deleted.
        StandInBackend.route("POST", "$API/department/delete") { call ->
            val ids = call.body.getAsJsonArray("nodeIds").map { it.asLong }
            ids.forEach { id -> if (memberCount(id) > 0 || StandInBackend.collection("frame_nodes").any { it["parentId"].id() == id }) throw StandInBackend.Failure(400, "「${node(id)["nodeName"]}」下还有成员或部门，请先清理后再删除") }
            StandInBackend.collection("frame_nodes").removeAll { it["orgNodeId"].id() in ids }
            null
        }
        // A person leaves a workspace: taken off every node of it; one who is on none is refused.
        StandInBackend.route("POST", "/yoke/webApi/workspace/removePersonByWorkspace") { call ->
            val ws = call.param("workspaceId").id()
            leave(call.param("personId")) { node(it["orgNodeId"])["workspaceId"].id() == ws }
        }
        // A person deleted from a node and the nodes under it.
        StandInBackend.route("POST", "/yoke/webApi/organizational/enterprise/user/app/deleteMember") { call ->
            val top = call.param("nodeId").id()
            leave(call.param("personId")) { under(it["orgNodeId"], top) }
        }
        // A unit's posts ("frame_posts": ouId, id, name) and roles ("frame_roles": ouId, roleId, roleName).
        StandInBackend.route("POST", "$API/member/posts") { call -> StandInBackend.collection("frame_posts").filter { it["ouId"].id() == call.param("unitId").id() } }
        StandInBackend.route("POST", "$API/member/roles") { call -> StandInBackend.collection("frame_roles").filter { it["ouId"].id() == call.param("unitId").id() } }
        // A member (id: personId) moved to a department, given a post and roles of the unit's.
        StandInBackend.route("POST", "$API/member/update") { call ->
            val member = StandInBackend.collection("frame_members").firstOrNull { it["personId"].id() == call.param("id").id() } ?: throw StandInBackend.Failure(400, "成员不存在")
            val post = StandInBackend.collection("frame_posts").firstOrNull { it["id"].id() == call.param("postId").id() } ?: throw StandInBackend.Failure(400, "请选择岗位")
            val roleIds = call.body.getAsJsonArray("roleIds").map { it.asLong }
            member["orgNodeId"] = node(call.param("nodeId"))["orgNodeId"]
            member["postId"] = post["id"]
            member["postName"] = post["name"]
            member["roles"] = StandInBackend.collection("frame_roles").filter { it["roleId"].id() in roleIds }
            null
        }
        // A member (id: personId) with its department, post and roles; its job and projects by identityId
        // ("frame_resumes": identityId, projectWorkspaceName, ouName, joinAtTimestamp, leaveAtTimestamp, position, status).
        StandInBackend.route("POST", "$API/member/detail") { call ->
            val m = StandInBackend.collection("frame_members").firstOrNull { it["personId"].id() == call.param("id").id() } ?: throw StandInBackend.Failure(400, "成员不存在")
            val node = node(m["orgNodeId"])
            m + mapOf("id" to m["personId"], "organizationalNodeId" to node["orgNodeId"], "organizationalNodeName" to node["nodeName"], "organizationalUnitId" to node["ouId"])
        }
        StandInBackend.route("POST", "$API/member/job-info") { call ->
            StandInBackend.collection("frame_members").filter { it["identityId"].id() == call.param("identityId").id() }.map { m ->
                @Suppress("UNCHECKED_CAST") val roles = m["roles"] as? List<Map<String, Any?>>
                mapOf("jobId" to m["postId"], "jobName" to m["postName"], "nodeNameList" to listOf(node(m["orgNodeId"])["nodeName"]), "roleNameList" to roles?.map { it["roleName"] })
            }
        }
        StandInBackend.route("POST", "$API/member/project-resumes") { call -> StandInBackend.collection("frame_resumes").filter { it["identityId"].id() == call.param("identityId").id() } }
        // A member (identityId) taken out of a department (nodeId).
        StandInBackend.route("POST", "$API/member/remove") { call ->
            if (!StandInBackend.collection("frame_members").removeAll { it["identityId"].id() == call.param("identityId").id() && it["orgNodeId"].id() == call.param("nodeId").id() }) throw StandInBackend.Failure(400, "成员不存在")
            null
        }
        StandInBackend.route("POST", "$API/permission/app/list") { call -> codes("workspaceId", call.param("workspaceId")) }
        StandInBackend.route("POST", "$API/permission/app/list/v1") { call -> codes("orgNodeId", call.param("orgNodeId")) }
    }

    private fun leave(personId: Any?, where: (Map<String, Any?>) -> Boolean): Any? {
        if (!StandInBackend.collection("frame_members").removeAll { it["personId"].id() == personId.id() && where(it) }) throw StandInBackend.Failure(400, "不在该组织中")
        return null
    }

    private fun orgInfo(node: Map<String, Any?>?) = node?.let { mapOf("orgNodeId" to it["orgNodeId"], "ouId" to it["ouId"], "workspaceId" to it["workspaceId"], "workspaceType" to it["workspaceType"]) }

    private fun person(member: Map<String, Any?>) = mapOf("orgNodeId" to member["orgNodeId"], "title" to member["realName"],
        "subTitle" to member["phone"], "dataType" to "PERSON", "personInfo" to mapOf("personId" to member["personId"]),
        "orgInfo" to orgInfo(StandInBackend.collection("frame_nodes").firstOrNull { it["orgNodeId"].id() == member["orgNodeId"].id() }))

    private fun node(id: Any?) = StandInBackend.collection("frame_nodes").firstOrNull { it["orgNodeId"].id() == id.id() } ?: throw StandInBackend.Failure(500, "节点不存在")

    /** Whether node [id] is [top] or lies under it. */
    private fun under(id: Any?, top: Long?): Boolean = id.id() == top ||
        StandInBackend.collection("frame_nodes").firstOrNull { it["orgNodeId"].id() == id.id() }?.let { it["parentId"] != null && under(it["parentId"], top) } == true

    private fun Any?.id() = this?.toString()?.toDoubleOrNull()?.toLong()

    private fun counted(node: Map<String, Any?>): Map<String, Any?> = topped(node) + ("userCnt" to memberCount(node["orgNodeId"]))

    /** The top of the tree that node [id] is in. */
    private fun topOf(id: Any?): Long? = StandInBackend.collection("frame_nodes").firstOrNull { it["orgNodeId"].id() == id.id() }
        ?.let { if (it["parentId"] == null) it["orgNodeId"].id() else topOf(it["parentId"]) }

    private fun topped(node: Map<String, Any?>): Map<String, Any?> = node + ("topOrgNodeId" to topOf(node["orgNodeId"]))

    private fun memberCount(id: Any?): Int = StandInBackend.collection("frame_members").count { it["orgNodeId"].id() == id.id() } +
        StandInBackend.collection("frame_nodes").filter { it["parentId"].id() == id.id() }.sumOf { memberCount(it["orgNodeId"]) }

    private fun tree(parent: Any?): List<Map<String, Any?>> = StandInBackend.collection("frame_nodes")
        .filter { it["parentId"].id() == parent.id() }
        .map { mapOf("nodeCode" to "${it["orgNodeId"].id()}") + topped(it) + ("nodeChildren" to tree(it["orgNodeId"])) }

    private fun codes(key: String, id: String?) = mapOf(
        "featureCodes" to StandInBackend.collection("frame_feature_codes")
            .filter { it[key]?.toString()?.toDoubleOrNull() == id?.toDoubleOrNull() }.map { it["code"] }
    )
}
