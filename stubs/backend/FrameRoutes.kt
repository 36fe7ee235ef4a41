package backend

/**
 * The address book's paths (cn.obbenix.frame, addressbook.AddressBookApi). The back-end keeps the
 * workspace's address-book tools ("frame_tools": name, icon, routerUrl, badge, uniCode, orgNodeId,
 * group), its organisation tree ("frame_nodes": orgNodeId, parentId, nodeName, nodeType,
 * workspaceId, workspaceType, ...) and the feature codes granted per workspace or org node
 * ("frame_feature_codes": workspaceId or orgNodeId, code), and answers from them.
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
        // The top of the tree and the departments right under it.
        StandInBackend.route("POST", "$API/addressbook/my-department") {
            val nodes = StandInBackend.collection("frame_nodes")
            val top = nodes.firstOrNull { it["parentId"] == null }
            mapOf(
                "topNode" to top?.let { it + ("rootNode" to true) },
                "departmentNodes" to nodes.filter { top != null && it["parentId"] == top["orgNodeId"] }
            )
        }
        // The whole tree, each node with its children; the unit's participated projects are the
        // roots of project workspaces (workspaceType 2).
        StandInBackend.route("POST", "$API/addressbook/org-tree/list") { tree(null) }
        StandInBackend.route("POST", "$API/addressbook/participated-workspaces/list") {
            StandInBackend.collection("frame_nodes").filter { it["parentId"] == null && it["workspaceType"].id() == 2L }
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
        StandInBackend.route("POST", "$API/permission/app/list") { call -> codes("workspaceId", call.param("workspaceId")) }
        StandInBackend.route("POST", "$API/permission/app/list/v1") { call -> codes("orgNodeId", call.param("orgNodeId")) }
    }

    private fun Any?.id() = this?.toString()?.toDoubleOrNull()?.toLong()

    private fun tree(parent: Any?): List<Map<String, Any?>> = StandInBackend.collection("frame_nodes")
        .filter { it["parentId"].id() == parent.id() }
        .map { mapOf("nodeCode" to "${it["orgNodeId"].id()}") + it + ("nodeChildren" to tree(it["orgNodeId"])) }

    private fun codes(key: String, id: String?) = mapOf(
        "featureCodes" to StandInBackend.collection("frame_feature_codes")
            .filter { it[key]?.toString()?.toDoubleOrNull() == id?.toDoubleOrNull() }.map { it["code"] }
    )
}
