/*
 * Asks the native bridge API to check the project ids, returning null rather than false when no
 * bridge is available.
 */
package cn.obbenix.app.webview.native_hook

class CheckProjectIdsCoroutine(
    private val model: AxzNativeModel,
    private val projectIds: List<Long>
) {
    suspend operator fun invoke(): Boolean? {
        val aidlApi = model.nativeBridgeApi() ?: return null
        return aidlApi.checkProjectIds(projectIds)
    }
}
