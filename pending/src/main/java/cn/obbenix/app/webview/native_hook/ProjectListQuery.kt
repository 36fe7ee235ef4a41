package cn.obbenix.app.webview.native_hook

/**
 * 异步查询项目列表。
 *
 * @param model AxzNativeModel 实例，提供服务能力
 * @param projectId 项目 ID
 */
class ProjectListQuery(
    private val model: AxzNativeModel,
    private val projectId: Long?
) {
    /**
     * 查询项目列表。
     *
     * @return 项目信息列表；服务不可用时返回 null
     */
    suspend operator fun invoke(): List<Map<String, Any>>? {
        // A missing service gives null, which callers cannot tell from a null query result.
        val bridge = model.drawingService ?: return null
        // A null projectId is passed through unchanged.
        return bridge.queryProjects(projectId)
    }
}
