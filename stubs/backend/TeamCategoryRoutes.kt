/*
 * Stand-in back-end (see StandInBackend): the team category tree that the team category picker
 * reads. The app names no path for it; these paths are made up (app login's
 * TeamCategoryRepository). The categories are reference data, kept in the "teamCategories"
 * collection (filled with [REFERENCE] when empty): each a node of the tree, its scopes (children)
 * nodes under it, each with the category types it belongs to (typeCodes) and the kind (type) of
 * organisation it is for.
 */
package backend

object TeamCategoryRoutes {

    private fun scope(id: Long, code: String, name: String) = mapOf("id" to id, "code" to code, "name" to name)

    /** A short real list of construction team categories, with their scopes and project kinds. */
    private val REFERENCE: List<Map<String, Any?>> = listOf(
        mapOf("id" to 1L, "type" to 1, "code" to "TJ", "name" to "土建班组", "typeCodes" to "1", "hot" to true,
            "children" to listOf(scope(11, "TJ01", "钢筋工程"), scope(12, "TJ02", "模板工程"), scope(13, "TJ03", "混凝土工程"), scope(14, "TJ04", "砌筑工程")),
            "projectCategoryList" to listOf(mapOf("code" to "P01", "name" to "房屋建筑"), mapOf("code" to "P02", "name" to "市政工程"))),
        mapOf("id" to 2L, "type" to 1, "code" to "ZS", "name" to "装饰装修班组", "typeCodes" to "1", "hot" to true,
            "children" to listOf(scope(21, "ZS01", "抹灰工程"), scope(22, "ZS02", "涂饰工程"), scope(23, "ZS03", "吊顶工程"))),
        mapOf("id" to 3L, "type" to 1, "code" to "AZ", "name" to "机电安装班组", "typeCodes" to "1,2",
            "children" to listOf(scope(31, "AZ01", "给排水安装"), scope(32, "AZ02", "电气安装"), scope(33, "AZ03", "通风空调安装"))),
        mapOf("id" to 4L, "type" to 1, "code" to "LW", "name" to "劳务分包", "typeCodes" to "2"),
    )

    private val TYPES = mapOf("1" to "施工班组", "2" to "专业分包")

    private fun categories(): List<Map<String, Any?>> = StandInBackend.collection("teamCategories").apply {
        synchronized(this) { if (isEmpty()) REFERENCE.forEach { add(it.toMutableMap()) } }
    }.toList()

    private fun Any?.id() = (this as? Number)?.toLong() ?: this?.toString()?.toDoubleOrNull()?.toLong()

    @Suppress("UNCHECKED_CAST")
    private fun Map<String, Any?>.children() = (this["children"] as? List<Map<String, Any?>>).orEmpty()

    /** Every node of the tree, the categories and their scopes. */
    private fun nodes(type: Long?) = categories().filter { type == null || it["type"].id() == type }.flatMap { listOf(it) + it.children() }

    fun register() {
        // The categories of a type (type) under a node of the tree (nodeId; the top ones without it).
        StandInBackend.route("GET", "/team/category/list") { call ->
            val type = call.param("type").id()
            val node = call.param("nodeId").id()
            if (node == null) categories().filter { type == null || it["type"].id() == type }
            else nodes(type).firstOrNull { it["id"].id() == node }?.children().orEmpty()
        }
        // One node: by its code, else by its id (nodeId).
        StandInBackend.route("GET", "/team/category/detail") { call ->
            val all = nodes(call.param("type").id())
            val code = call.param("code")
            val node = if (code != null) all.firstOrNull { it["code"] == code } else all.firstOrNull { it["id"].id() == call.param("nodeId").id() }
            node ?: throw StandInBackend.Failure(404, "班组类别不存在")
        }
        // The category types the categories of a type belong to.
        StandInBackend.route("GET", "/team/category/types") { call ->
            val type = call.param("type").id()
            categories().filter { type == null || it["type"].id() == type }
                .flatMap { it["typeCodes"]?.toString()?.split(",").orEmpty() }.distinct()
                .map { mapOf("code" to it, "name" to TYPES[it]) }
        }
        StandInBackend.route("GET", "/team/category/hot") { _ -> categories().filter { it["hot"] == true } }
    }
}
