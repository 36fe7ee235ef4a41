/*
 * Shows a captcha page from the app's assets inside a full-screen transparent dialog and delivers
 * one outcome to the caller. requestCaptcha hands off to showCaptchaDialog, which builds the
 * dialog, sets up shared state and passes it to showCaptcha to create and load the WebView. That
 * state is a set of per-request flags plus holders for the WebView, the lifecycle observer and the
 * timeout task. Page errors, cancellation, activity destruction, a 12-second timeout and the
 * JavaScript bridge can each end the request. Every path reports through invokeOnce, so the caller
 * hears once, and cleans up through release, so teardown runs once.
 */
package cn.obbenix.common.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import cn.obbenix.app_services.services.AppRepositoryService
import cn.obbenix.common.R
import cn.obbenix.services.locator.ServiceLocator

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.internal.Ref

@NBSInstrumented
object CaptchaUtils {

    /**
     * Lazily created handler on the main looper, used for every delayed or re-posted callback in
     * this object, including the timeout and the WebView retry.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Guards preloadWebView across calls: true once a preload has been started, and reset to false
     * only when the preload could not run or threw.
     */
    private val loading = AtomicBoolean(false)

    fun requestCaptcha(context: Context, onCancel: (() -> Unit)? = null, onResult: (ticket: String, randStr: String) -> Unit) {
        //获取系统配置
        ServiceLocator.getInstance().getService(AppRepositoryService::class.java)?.isPro()
        val captchaAppId = "YOUR_CAPTCHA_APP_ID"
        // Both SUCCESS and FAIL reach onResult, carrying whatever ticket and randStr the result
        // holds, while CANCEL goes to onCancel. Callbacks always run on the main thread, either
        // directly or posted there.
        showCaptchaDialog(context, captchaAppId) { result ->
            val dispatch = {
                when (result.status) {
                    CaptchaStatus.SUCCESS, CaptchaStatus.FAIL -> onResult(result.ticket, result.randStr)
                    CaptchaStatus.CANCEL -> onCancel?.invoke()
                }
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                dispatch()
            } else {
                mainHandler.post { dispatch() }
            }
        }
    }

    /**
     * 提前创建并销毁一个 WebView，只执行一次；失败时允许再次执行
     */
    fun preloadWebView(activity: Activity) {
        // Only the first caller to flip the flag from false to true proceeds; concurrent or later
        // calls return at once.
        if (!loading.compareAndSet(false, true)) {
            return
        }
        val decorView = activity.window?.decorView
        if (decorView == null) {
            loading.set(false)
            return
        }
        // Posted through the decor view so it runs on the main thread; creating and destroying a
        // WebView there is done only while the activity is still alive, and a finishing activity
        // resets the flag so a later call can retry.
        val task = Runnable {
            if (!activity.isFinishing && !activity.isDestroyed) {
                try {
                    // The application context is used so the throwaway WebView holds no reference
                    // to the activity.
                    WebView(activity.applicationContext).destroy()
                } catch (error: Throwable) {
                    loading.set(false)
                }
                return@Runnable
            }
            loading.set(false)
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            decorView.post(task)
        } else {
            mainHandler.post { decorView.post(task) }
        }
    }

    /**
     * @param captchaAppId    验证码 appId
     * @param onResult        验证结果回调
     */
    private fun showCaptchaDialog(
        context: Context,
        captchaAppId: String,
        onResult: (CaptchaResult) -> Unit
    ) {
        // Without a live activity there is nothing to attach a dialog to, so the request fails
        // immediately.
        val activity = SafeViewUtils.findActivity(context)
        if (activity == null) {
            onResult(CaptchaResult(CaptchaStatus.FAIL))
            return
        }
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_tencent_captcha)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Dimming is turned off here and again in the show listener; applyDim turns it back on
        // only when the bridge's finish callback runs.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window?.attributes = dialog.window!!.attributes.apply {
            dimAmount = 0f
        }
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog.window?.statusBarColor = Color.TRANSPARENT
        dialog.window?.decorView?.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        // Per-request flags: hasResult makes the callback fire once, dismissed stops the timeout
        // from failing a request the page has already finished, and released makes teardown happen
        // once.
        val hasResult = AtomicBoolean(false)
        val dismissed = AtomicBoolean(false)
        val released = AtomicBoolean(false)
        val webViewRef = Ref.ObjectRef<WebView>()
        val lifecycleObserver = Ref.ObjectRef<LifecycleEventObserver>()
        val timeoutTask = Ref.ObjectRef<Runnable>()
        val lifecycleOwner = activity as? LifecycleOwner
        // The observer is held in a Ref so the lambda can remove itself when the activity is
        // destroyed, before releasing everything else.
        lifecycleObserver.element = LifecycleEventObserver { source, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                source.lifecycle.removeObserver(lifecycleObserver.element)
                release(dialog, webViewRef, released, lifecycleOwner, lifecycleObserver, timeoutTask)
            }
        }
        // An activity that is already destroyed gets a FAIL without the dialog ever being shown or
        // the observer being registered.
        if (lifecycleOwner?.lifecycle?.currentState == Lifecycle.State.DESTROYED) {
            invokeOnce(
                hasResult,
                onResult,
                CaptchaResult(CaptchaStatus.FAIL)
            )
            return
        }
        lifecycleOwner?.lifecycle?.addObserver(lifecycleObserver.element)
        dialog.setOnShowListener {
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            dialog.window?.setDimAmount(0f)
        }
        // A user cancel reports CANCEL first and then releases; the dismiss that follows calls
        // release again, which returns early because released is already set.
        dialog.setOnCancelListener {
            invokeOnce(
                hasResult,
                onResult,
                CaptchaResult(CaptchaStatus.CANCEL)
            )
            release(dialog, webViewRef, released, lifecycleOwner, lifecycleObserver, timeoutTask)
        }
        dialog.setOnDismissListener {
            release(dialog, webViewRef, released, lifecycleOwner, lifecycleObserver, timeoutTask)
        }
        val flContainer: FrameLayout = dialog.findViewById(R.id.flContainer)!!
        // The timeout fails the request only while nothing has been released, no result has been
        // delivered and the page has not signalled completion.
        timeoutTask.element = Runnable {
            if (!released.get()) {
                if (!hasResult.get() && !dismissed.get()) {
                    failAndCleanup(dialog, webViewRef, released, lifecycleOwner, lifecycleObserver, timeoutTask, hasResult, onResult)
                }
            }
        }
        showCaptcha(
            activity = activity,
            container = flContainer,
            webViewRef = webViewRef,
            captchaAppId = captchaAppId,
            dialog = dialog,
            released = released,
            hasResult = hasResult,
            onResult = onResult,
            lifecycleOwner = lifecycleOwner,
            lifecycleObserver = lifecycleObserver,
            timeoutTask = timeoutTask,
            dismissed = dismissed
        )
    }

    private fun showCaptcha(
        activity: Activity,
        container: FrameLayout,
        webViewRef: Ref.ObjectRef<WebView>,
        captchaAppId: String,
        dialog: Dialog,
        released: AtomicBoolean,
        hasResult: AtomicBoolean,
        onResult: (CaptchaResult) -> Unit,
        lifecycleOwner: LifecycleOwner?,
        lifecycleObserver: Ref.ObjectRef<LifecycleEventObserver>,
        timeoutTask: Ref.ObjectRef<Runnable>,
        dismissed: AtomicBoolean
    ) {
        // Local function so the retry can call itself again with the same captured state.
        fun attempt(retryCount: Int) {
            // Fails when resources are already released or when the activity is finishing or
            // destroyed.
            if (released.get() || (!activity.isFinishing && !activity.isDestroyed).not()) {
                failAndCleanup(dialog, webViewRef, released, lifecycleOwner, lifecycleObserver, timeoutTask, hasResult, onResult)
                return
            }
            val webView = try {
                WebView(activity)
            } catch (error: Throwable) {
                // WebView creation is retried once, 240 ms later, if the activity is still alive;
                // a second failure, or a dead activity, reports FAIL and cleans up.
                if (retryCount == 0 && (activity.isFinishing || activity.isDestroyed).not() && released.get().not()) {
                    mainHandler.postDelayed({
                        attempt(1)
                    }, 240L)
                } else {
                    failAndCleanup(dialog, webViewRef, released, lifecycleOwner, lifecycleObserver, timeoutTask, hasResult, onResult)
                }
                return
            }
            // Stored before anything else so release can destroy this WebView from any later
            // failure path.
            webViewRef.element = webView
            container.addView(webView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            webView.setBackgroundColor(Color.TRANSPARENT)
            webView.settings.javaScriptEnabled = true
            webView.settings.useWideViewPort = true
            webView.settings.loadWithOverviewMode = true
            webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            NBSWebLoadInstrument.setWebViewClient(webView, object : NBSWebViewClient() {
                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                    // Only main-frame failures end the request; errors on sub-resources are
                    // ignored.
                    if (request?.isForMainFrame != true) return
                    invokeOnce(
                        hasResult,
                        onResult,
                        CaptchaResult(CaptchaStatus.FAIL)
                    )
                    release(dialog, webViewRef, released, lifecycleOwner, lifecycleObserver, timeoutTask)
                }

                override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    if (request?.isForMainFrame != true) return
                    invokeOnce(
                        hasResult,
                        onResult,
                        CaptchaResult(CaptchaStatus.FAIL)
                    )
                    release(dialog, webViewRef, released, lifecycleOwner, lifecycleObserver, timeoutTask)
                }
            })
            //结果回调
            val callback = { result: CaptchaResult ->
                invokeOnce(
                    hasResult,
                    onResult,
                    result
                )
            }
            //取消超时并显示遮罩
            val finishB = {
                dismissed.set(true)
                cancelTimeout(timeoutTask)
                applyDim(dialog, released)
            }
            // The three lambdas give the JavaScript bridge a way to deliver a result once, stop
            // the timeout and dim the background, and tear everything down.
            val releaseB = {
                release(dialog, webViewRef, released, lifecycleOwner, lifecycleObserver, timeoutTask)
            }
            // The bridge is registered before the page loads so scripts can reach it from their
            // first run; destroyWebViewNow removes it by this same name.
            webView.addJavascriptInterface(
                CaptchaJsBridge(callback, finishB, releaseB),
                "jsBridge"
            )
            val url = "file:///android_asset/captcha.html?appId=$captchaAppId"
            NBSWebLoadInstrument.loadUrl(webView, url)
            //show dialog
            if (!SafeViewUtils.showDialog(dialog)) {
                failAndCleanup(dialog, webViewRef, released, lifecycleOwner, lifecycleObserver, timeoutTask, hasResult, onResult)
                return
            }
            scheduleTimeout(timeoutTask)
        }
        attempt(0)
    }

    /**
     * Adds a half-strength dim only while the dialog is still showing and has not been released.
     */
    private fun applyDim(dialog: Dialog, released: AtomicBoolean) {
        if (released.get()) {
            return
        }
        if (!dialog.isShowing) {
            return
        }
        val window = dialog.window ?: return
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setDimAmount(0.5f)
    }

    private fun invokeOnce(
        hasResult: AtomicBoolean,
        onResult: (CaptchaResult) -> Unit,
        value: CaptchaResult
    ) {
        // getAndSet makes the first caller win: for example, a timeout FAIL arriving after a
        // bridge success sees true and is dropped.
        if (hasResult.getAndSet(true)) {
            return
        }
        onResult(value)
    }

    private fun cancelTimeout(timeoutTask: Ref.ObjectRef<Runnable>) {
        val task = timeoutTask.element ?: return
        mainHandler.removeCallbacks(task)
    }

    /**
     * Any pending copy of the task is removed first, so repeated scheduling leaves a single 12 000
     * ms timer.
     */
    private fun scheduleTimeout(timeoutTask: Ref.ObjectRef<Runnable>) {
        val task = timeoutTask.element ?: return
        cancelTimeout(timeoutTask)
        mainHandler.postDelayed(task, 12_000L)
    }

    private fun failAndCleanup(
        dialog: Dialog,
        webViewRef: Ref.ObjectRef<WebView>,
        released: AtomicBoolean,
        lifecycleOwner: LifecycleOwner?,
        lifecycleObserver: Ref.ObjectRef<LifecycleEventObserver>,
        timeoutTask: Ref.ObjectRef<Runnable>,
        hasResult: AtomicBoolean,
        onResult: (CaptchaResult) -> Unit,
    ) {
        invokeOnce(
            hasResult,
            onResult,
            CaptchaResult(CaptchaStatus.FAIL)
        )
        release(dialog, webViewRef, released, lifecycleOwner, lifecycleObserver, timeoutTask)
    }

    private fun release(
        dialog: Dialog,
        webViewRef: Ref.ObjectRef<WebView>,
        released: AtomicBoolean,
        lifecycleOwner: LifecycleOwner?,
        lifecycleObserver: Ref.ObjectRef<LifecycleEventObserver>,
        timeoutTask: Ref.ObjectRef<Runnable>,
    ) {
        // compareAndSet makes teardown run once no matter how many of the cancel, dismiss,
        // destroy, error or timeout paths reach it.
        if (released.compareAndSet(false, true).not()) {
            return
        }
        // The timeout is cancelled and the observer removed before the WebView is destroyed and
        // the dialog dismissed, so neither can fire against torn-down views.
        cancelTimeout(timeoutTask)
        lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver.element)
        webViewRef.element?.let { webView ->
            SafeViewUtils.destroyWebView(webView)
        }
        SafeViewUtils.dismissDialog(dialog)
    }

}
