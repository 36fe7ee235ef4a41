/*
 * Reports as "1" or "0" whether model.checkPermissions passes for the listed permissions; a
 * missing context or an IllegalStateException also yields "0".
 */
package cn.obbenix.app.webview.native_hook

class CheckPermissionsCoroutine(
    private val model: AxzNativeModel,
    private val isIgnore: Boolean,
    private val list: List<String>
) {
    suspend operator fun invoke(): String {
        val activity = model.currentContext() ?: return "0"
        return try {
            if (model.checkPermissions(isIgnore, activity, *list.toTypedArray())) "1" else "0"
        } catch (e: IllegalStateException) {
            "0"
        }
    }
}
