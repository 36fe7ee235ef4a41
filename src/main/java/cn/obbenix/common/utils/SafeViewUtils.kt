/*
 * Wraps dialog and WebView operations so they run only against a live activity and swallow
 * exceptions rather than crash. The public methods delegate to private helpers, and the show and
 * dismiss paths both rely on unwrapActivity to find the dialog's activity and reject it if it is
 * finishing or destroyed.
 */
package cn.obbenix.common.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.view.ViewGroup
import android.webkit.WebView

import com.growingio.android.sdk.autotrack.inject.WindowShowInjector

object SafeViewUtils {

    fun findActivity(context: Context): Activity? {
        return unwrapActivity(context)
    }

    fun showDialog(dialog: Dialog): Boolean {
        return showDialogSafely(dialog)
    }

    fun dismissDialog(dialog: Dialog) {
        dismissIfAttached(dialog)
    }

    fun destroyWebView(webView: WebView) {
        destroyWebViewNow(webView)
    }

    private fun unwrapActivity(context: Context): Activity? {
        var target = context
        var depth = 0
        // Walks at most ten wrapper layers; for example, a theme wrapper around an activity
        // returns that activity at depth 1.
        while (depth < 10) {
            if (target is Activity) {
                return if (target.isFinishing || target.isDestroyed) null else target
            }
            val wrapper = target as? ContextWrapper ?: return null
            val next = wrapper.baseContext ?: return null
            // Stops on a wrapper whose base context is itself, which would otherwise loop until
            // the depth limit.
            if (next == target) {
                return null
            }
            target = next
            depth++
        }
        return null
    }

    private fun showDialogSafely(dialog: Dialog): Boolean {
        // Returns false instead of showing when the dialog's activity is gone or showing throws.
        val activity = unwrapActivity(dialog.context) ?: return false
        return try {
            WindowShowInjector.dialogShow(dialog)
            dialog.show()
            true
        } catch (_: Throwable) {
            false
        }
    }

    private fun dismissIfAttached(dialog: Dialog) {
        try {
            if (!dialog.isShowing) return
            unwrapActivity(dialog.context) ?: return
            val decor = dialog.window?.decorView
            // Dismisses only a showing dialog whose window is still attached and whose activity is
            // alive; any exception is ignored.
            if (decor?.isAttachedToWindow == true) {
                dialog.dismiss()
            }
        } catch (_: Throwable) {
        }
    }

    private fun destroyWebViewNow(webView: WebView) {
        // Stops loading, removes the bridge, detaches the view from its parent and only then
        // destroys it, ignoring any exception.
        runCatching {
            webView.stopLoading()
            webView.removeJavascriptInterface("jsBridge")
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
    }
}
