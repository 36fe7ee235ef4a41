package cn.obbenix.nim.sdk.lorbefen

import android.app.Activity
import android.app.Application
import android.os.Bundle
import cn.obbenix.nim.api.pojo.LorbeFenEndRequest
import com.netease.nimlib.sdk.RequestCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object LorbeFenSession {

    // Keeps polling while the session is recovering; the latest state is written back into the shared ref.
    private suspend fun pollAvailability(availability: Ref.ObjectRef<Availability>): Boolean {
        while (availability.element == Availability.RECOVERING) {
            delay(200)
            availability.element = currentAvailability()
        }
        return true
    }

    private fun endReport(request: LorbeFenEndRequest, sessionId: String, roomId: String, type: Int, reportScope: CoroutineScope) {
        reportScope.launch {
            runCatching { repository.endLorbeFen(request) }
                .onSuccess { LorbeFenLogger.logDebug("endReport.success sessionId=$sessionId roomId=$roomId type=$type") }
                .onFailure {
                    LorbeFenLogger.logError("endReport.failed sessionId=$sessionId roomId=$roomId type=$type", it)
                }
            // The scope is cancelled after this single report, success or failure, so anything
            // launched on it later will not run.
            reportScope.cancel("endReport.completed")
        }
    }

    /**
     * Every outcome goes to complete with the same tag and runnable; only the result string
     * differs.
     */
    private class RequestResultCallback(
        private val tag: String,
        private val runnable: Ref.ObjectRef<Runnable>,
    ) : RequestCallback<Void> {
        override fun onSuccess(param: Void?) {
            complete(tag, runnable, "success")
        }

        override fun onException(throwable: Throwable?) {
            // A null throwable is recorded as "exception:unknown".
            complete(tag, runnable, "exception:${throwable?.javaClass?.simpleName ?: "unknown"}")
        }

        override fun onFailed(code: Int) {
            complete(tag, runnable, "failed:$code")
        }
    }

    class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

        override fun onActivityDestroyed(activity: Activity) {
            // Drops the incoming-call dialog together with its host activity, so it is not left
            // tied to a destroyed window.
            IncomingCallDialogManager.dismissIfShownIn(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            // Listener work is posted to mainHandler, so it runs after this lifecycle callback has
            // returned rather than inside it.
            mainHandler.post {
                LorbeFenCallManager.onActivityPaused(activity)
            }
        }

        override fun onActivityResumed(activity: Activity) {
            mainHandler.post {
                foregroundListener.onActivityResumed(activity)
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

        override fun onActivityStarted(activity: Activity) {
            val inForeground = isAppInForeground()
            // Fires only on a background-to-foreground change; starting another activity while
            // already in front posts nothing.
            if (inForeground && !wasInForeground) {
                mainHandler.post {
                    foregroundListener.onAppForeground()
                }
            }
            // Updated on every start and stop so the next callback compares against the latest
            // state.
            wasInForeground = inForeground
        }

        override fun onActivityStopped(activity: Activity) {
            val inForeground = isAppInForeground()
            if (!inForeground && wasInForeground) {
                mainHandler.post {
                    foregroundListener.onAppBackground()
                }
            }
            wasInForeground = inForeground
        }
    }
}
