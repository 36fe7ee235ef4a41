package cn.obbenix.common.utils

import android.webkit.JavascriptInterface
import org.json.JSONObject

enum class CaptchaStatus { SUCCESS, FAIL, CANCEL }

data class CaptchaResult(val status: CaptchaStatus, val ticket: String = "", val randStr: String = "")

/**
 * The captcha page's bridge ("jsBridge"): the captcha's answer as its callback gives it (ret 0 passed,
 * 2 closed by the user), that the captcha has shown, and that the page is done.
 */
class CaptchaJsBridge(
    private val onResult: (CaptchaResult) -> Unit,
    private val onShown: () -> Unit,
    private val onClose: () -> Unit
) {
    @JavascriptInterface
    fun getData(json: String) {
        val res = runCatching { JSONObject(json) }.getOrNull()
        onResult(
            when (res?.optInt("ret", -1)) {
                0 -> CaptchaResult(CaptchaStatus.SUCCESS, res.optString("ticket"), res.optString("randstr"))
                2 -> CaptchaResult(CaptchaStatus.CANCEL)
                else -> CaptchaResult(CaptchaStatus.FAIL)
            }
        )
    }

    @JavascriptInterface
    fun showed() = onShown()

    @JavascriptInterface
    fun close() = onClose()
}
