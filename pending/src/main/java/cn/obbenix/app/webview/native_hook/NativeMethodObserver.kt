/*
 * Forwards a received string value to the web callback whose name is built from first and second.
 * When the value parses as a JSON map, it is sent as a mutable copy tagged with featureMajority.
 * After replying, it removes itself from the onWorkspaceSelected channel of MessageBus.
 */
package cn.obbenix.app.webview.native_hook

import androidx.lifecycle.Observer
import eventbus.MessageBus
import json.GsonHolder

class NativeMethodObserver(
    private val model: AxzNativeModel,
    private val first: String,
    private val second: String,
    private val featureList: List<Map<String, Any>>
) : Observer<String> {
    override fun onChanged(value: String) {
        val callbackName = model.buildCallbackName(first, second)
        // Two or more features make this true; one or none make it false.
        val isMajority = featureList.size > 1
        // Falls back to the raw JSON string when it cannot be parsed as a map
        val parsed = try {
            (GsonHolder.getInstance().adapter(Map::class.java).lenient().fromJson(value) as? Map<String, Any?>)?.toMutableMap()?.apply {
                put("featureMajority", isMajority)
            } ?: value
        } catch (e: Exception) { value }
        model.hookCallback()?.handlerResult(callbackName, parsed)
        MessageBus.with("onWorkspaceSelected", String::class.java).removeObserver(this)
    }
}
