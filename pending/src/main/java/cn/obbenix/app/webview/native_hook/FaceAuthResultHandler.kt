/*
 * Turns a face-capture activity result into a web callback reply. It finds the callback by request
 * code and uploads the cropped image to OSS on the IO dispatcher. Around the upload it hides the
 * loading UI on the main thread, then replies with the URL and mode. It replies with an empty
 * string when there is no crop path or the upload fails.
 */
package cn.obbenix.app.webview.native_hook

import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import loading.LoadingDialogs
import tracker.UserTracker

class FaceAuthResultHandler(
    private val model: AxzNativeModel,
    private val requestCode: Int,
    private val data: Intent
) {
    suspend operator fun invoke() {
        val callback = model.requestCallbacks()[requestCode]
        val cropPath = data.getStringExtra("cropPath")
        if (cropPath == null) {
            model.hookCallback()?.handlerResult(callback, "")
            return
        }
        val mode = data.getIntExtra("mode", 0)
        // Mode 1 uploads under "face"; any other value, including the default 0, uses "idcard".
        val ossPath = if (mode == 1) "face" else "idcard"

        val act = model.currentContext() as? LoadingDialogs
        withContext(Dispatchers.Main) { DismissLoadingAction(act).invoke() }
        
        UserTracker.track("faceAuth", "人脸上传oss")
        val url = withContext(Dispatchers.IO) { UploadImageToOssCoroutine(model, cropPath, ossPath).invoke() }
        
        withContext(Dispatchers.Main) { FinishActivityAction(act).invoke() }
        UserTracker.track("faceAuth", "人脸采集结果回执h5")

        if (url == null) {
            model.hookCallback()?.handlerResult(callback, "")
        } else {
            val result = mapOf("url" to url, "mode" to mode.toString())
            model.hookCallback()?.handlerResult(callback, result)
        }
    }
}
