/*
 * Converts the picked media items through the model and passes the result to the hook callback
 * under the given name, skipping the reply when no hook callback exists.
 */
package cn.obbenix.app.webview.native_hook

import com.luck.picture.lib.entity.LocalMedia

class HandleSelectedMediaCoroutine(
    private val model: AxzNativeModel,
    private val items: List<LocalMedia>,
    private val callbackName: String
) {
    suspend operator fun invoke() {
        val result = model.convertMediaList(items)
        model.hookCallback()?.handlerResult(callbackName, result)
    }
}
