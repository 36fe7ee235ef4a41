package cn.obbenix.app.webview.native_hook

/**
 * 异步处理路径列表并将结果回传给回调。
 *
 * @param model AxzNativeModel 实例
 * @param path 待处理的路径字符串
 * @param callbackName 回调方法名
 */
class PathListDispatcher(
    private val model: AxzNativeModel,
    private val path: String,
    private val callbackName: String
) {
    /**
     * 在协程中处理路径并回传结果。
     */
    suspend operator fun invoke() {
        // The single path is wrapped in a one-element list.
        val paths = listOf(path)
        val result = model.resolvePaths(paths)
        // The result is dropped when no hook callback is set.
        model.hookCallback()?.handlerResult(callbackName, result)
    }
}
