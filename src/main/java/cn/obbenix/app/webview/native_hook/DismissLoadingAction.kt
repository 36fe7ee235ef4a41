/*
 * Hides the loading UI of the given host, doing nothing when it is null.
 */
package cn.obbenix.app.webview.native_hook

import loading.LoadingDialogs

class DismissLoadingAction(private val act: LoadingDialogs?) {
    suspend operator fun invoke() {
        act?.hideLoading()
    }
}
