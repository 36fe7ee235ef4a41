package cn.obbenix.app.webview.native_hook

import cn.obbenix.services.hook.ThirdPartNativeModel

/**
 * The app's native side for its web and React Native pages (WebviewProviderService.nativeModel),
 * which also gives the parameters a page is launched with.
 */
interface AxzNativeModel : ThirdPartNativeModel {
    fun buildParams(): Map<String, Any>
}
