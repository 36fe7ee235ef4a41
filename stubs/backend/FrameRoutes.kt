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
        StandInBackend.route("POST", "$API/permission/app/list") { call -> codes("workspaceId", call.param("workspaceId")) }
        StandInBackend.route("POST", "$API/permission/app/list/v1") { call -> codes("orgNodeId", call.param("orgNodeId")) }
    }

    private fun codes(key: String, id: String?) = mapOf(
        "featureCodes" to StandInBackend.collection("frame_feature_codes")
            .filter { it[key]?.toString()?.toDoubleOrNull() == id?.toDoubleOrNull() }.map { it["code"] }
    )
}
