/*
 * Handles a main-process request that opens the NorraVo proxy activity. It reads the request
 * fields from a loosely typed map. It then registers the caller's callback with AssistLogger under
 * the request id and launches the activity from the top tracked activity, or from the application
 * if there is none. Results reach the caller later through the registered callback. Only an empty
 * reply or a launch failure is reported from here.
 */
package norravo

import activity.ActivityStack
import android.content.ContextWrapper
import assist.AssistLogger
import bridge.MainProcessHandler
import cn.obbenix.base.BaseApp
import cn.obbenix.facelib.proxy.NorraVoProxyActivity
import cn.obbenix.services.ICallbackFromMainprocessToWebviewProcessInterface

class NorraVoBridge : MainProcessHandler {
    override fun handle(
        parameters: Map<String, *>?,
        callback: ICallbackFromMainprocessToWebviewProcessInterface?
    ) {
        val requestId = parameters?.get("requestId") as? String
        val callbackName = parameters?.get("callbackName") as? String
        // A missing or non-Boolean value falls back to true for action live and false for color
        // live.
        val openActionLive = parameters?.get("openActionLive") as? Boolean ?: true
        val openColorLive = parameters?.get("openColorLive") as? Boolean ?: false
        if (requestId.isNullOrEmpty() || callbackName.isNullOrEmpty()) {
            // Replies at once with an empty string, passing the callback name, which may be null.
            callback?.onResult(callbackName, "")
            return
        }
        // Registering comes before the launch, so the request id is already known if the launch
        // fails.
        AssistLogger.register(requestId, callbackName, callback)
        val contextWrapper = (ActivityStack.instance.getTopActivity() as ContextWrapper?) ?: BaseApp.instance
        // Any exception from building or starting the intent is caught and does not reach the
        // caller.
        val result = kotlin.runCatching {
            contextWrapper.startActivity(
                NorraVoProxyActivity.createIntent(
                    contextWrapper,
                    requestId,
                    openActionLive,
                    openColorLive
                )
            )
        }
        if (result.isFailure) {
            AssistLogger.onLaunchFailed(requestId)
        }
    }

    override fun name(): String {
        // The key under which this handler is identified.
        return "norraVoInMainProcess"
    }
}
