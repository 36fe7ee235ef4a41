package cn.obbenix.app.webview

import android.content.Context
import android.webkit.WebView
import androidx.webkit.ScriptHandler
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import com.zenletor.core.utils.JLog
import org.json.JSONObject
import java.io.BufferedReader
import java.util.UUID

/**
 * Installs the customer service script at document start, with the question and a new request id
 * filled in.
 */
object QiyuScriptInjector {
    fun injectDocumentStartScript(
        context: Context,
        webView: WebView,
        rawQuestion: String?,
    ): ScriptHandler? {
        // The question is trimmed and capped at 2000 characters. A null or blank question installs
        // nothing and returns null.
        val sanitizedQuestion = rawQuestion
            ?.trim()
            ?.take(2000)
            .orEmpty()

        if (sanitizedQuestion.isEmpty()) {
            return null
        }

        // Not every WebView supports document-start scripts.
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.DOCUMENT_START_SCRIPT)) {
            JLog.e("[QiyuInjection] document start script is not supported")
            return null
        }

        // Each call gets a new id, so every installed script carries its own request id, which is
        // also logged.
        val requestId = UUID.randomUUID().toString()
        // The question and request id are quoted as JSON string literals before substitution.
        val injectedScript = context.assets.open("customer_service_injection.js")
            .bufferedReader(Charsets.UTF_8)
            .use(BufferedReader::readText)
            .replace("__AXZO_MESSAGE_JSON__", JSONObject.quote(sanitizedQuestion))
            .replace("__AXZO_REQUEST_ID_JSON__", JSONObject.quote(requestId))

        // The returned handler is what removes the script later. Without it, the script stays
        // installed for the life of the WebView.
        JLog.i("[QiyuInjection] document start script installed, requestId=$requestId")
        // The script is registered for all origins.
        return WebViewCompat.addDocumentStartJavaScript(webView, injectedScript, setOf("*"))
    }
}
