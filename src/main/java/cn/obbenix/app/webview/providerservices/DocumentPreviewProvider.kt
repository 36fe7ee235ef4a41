package cn.obbenix.app.webview.providerservices

import cn.obbenix.common_services.DocumentPreviewService

/**
 * Provides the web module's DocumentPreviewService, whose documents open in /web/reader.
 */
object DocumentPreviewProvider {
    fun create(): DocumentPreviewService = object : DocumentPreviewService {}
}
