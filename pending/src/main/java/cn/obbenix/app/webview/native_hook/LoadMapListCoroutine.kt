/*
 * Loads the map list from the native bridge, or returns null when no bridge is available.
 */
package cn.obbenix.app.webview.native_hook

class LoadMapListCoroutine(private val model: AxzNativeModel) {
    suspend operator fun invoke(): List<Map<String, Any>>? {
        val aidlApi = model.nativeBridgeApi() ?: return null
        return aidlApi.loadMapList()
    }
}
