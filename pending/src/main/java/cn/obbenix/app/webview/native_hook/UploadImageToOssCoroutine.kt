/*
 * Uploads a local image to the given OSS path through the model's OSS service. A missing service
 * gives null, and so does any thrown exception after its stack trace is printed.
 */
package cn.obbenix.app.webview.native_hook

class UploadImageToOssCoroutine(
    private val model: AxzNativeModel,
    private val imgPath: String,
    private val ossPath: String
) {
    suspend operator fun invoke(): String? {
        return try {
            val oss = model.ossEngineService() ?: return null
            oss.uploadFile(imgPath, ossPath)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
