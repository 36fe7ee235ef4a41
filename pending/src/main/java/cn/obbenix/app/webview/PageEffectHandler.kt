/*
 * Suspending function object that forwards each PageEffect to WebViewActivity.handlerEffect.
 */
package cn.obbenix.app.webview

import contract.PageEffect

internal class PageEffectHandler(
    private val receiver: WebViewActivity,
) : suspend (PageEffect) -> Unit {
    override suspend fun invoke(effect: PageEffect) {
        receiver.handlerEffect(effect)
    }
}
