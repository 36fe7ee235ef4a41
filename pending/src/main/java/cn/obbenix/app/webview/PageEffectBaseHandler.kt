/*
 * Suspending function object that forwards each PageEffectBase event to
 * WebViewActivity.handlerEffect.
 */
package cn.obbenix.app.webview

import contract.PageEffectBase

internal class PageEffectBaseHandler(
    private val receiver: WebViewActivity,
) : suspend (PageEffectBase) -> Unit {
    override suspend fun invoke(event: PageEffectBase) {
        receiver.handlerEffect(event)
    }
}
