package assist

import cn.obbenix.services.ICallbackFromMainprocessToWebviewProcessInterface
import java.util.concurrent.ConcurrentHashMap

/** Web pages' requests that wait for a main-process page's answer, by request id; each is answered once. */
object AssistLogger {

    private val pending = ConcurrentHashMap<String, Pair<String, ICallbackFromMainprocessToWebviewProcessInterface?>>()

    fun register(requestId: String, callbackName: String, callback: ICallbackFromMainprocessToWebviewProcessInterface?) {
        pending[requestId] = callbackName to callback
    }

    /** The page could not open: the request is answered with an empty result. */
    fun onLaunchFailed(requestId: String) = onResult(requestId, "")

    fun onResult(requestId: String, result: String) {
        pending.remove(requestId)?.let { (callbackName, callback) -> callback?.onResult(callbackName, result) }
    }
}
