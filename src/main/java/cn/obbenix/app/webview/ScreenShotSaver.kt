/*
 * Captures the activity's window as a bitmap, re-encodes it at half size and saves it to the
 * gallery, with a loading indicator shown throughout. execute wraps the whole run, so any
 * exception ends with a failure toast and the indicator hidden.
 */
package cn.obbenix.app.webview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.delay
import app.support.ImageSaver
import utils.ToastUtils
import com.zenletor.core.ext.showLoading
import cn.obbenix.community.models.PublishCommunityViewModel
import java.io.ByteArrayOutputStream

@NBSInstrumented
internal class ScreenShotSaver(
    private val activity: WebViewActivity,
) {

    suspend fun execute() {
        runCatching {
            saveScreenshot()
        }.onFailure {
            ToastUtils.show(activity, "保存失败")
            activity.hideLoading()
        }.getOrNull()
    }

    private suspend fun saveScreenshot() {
        activity.showLoading("保存中")
        val bitmap = captureBitmap()
        if (bitmap == null) {
            ToastUtils.show(activity, "保存失败")
            activity.hideLoading()
            return
        }
        val options = BitmapFactory.Options().apply {
            inSampleSize = 2
        }
        val outputStream = ByteArrayOutputStream()
        // JPEG at quality 100 and then decoding with inSampleSize 2 halves each side, e.g.
        // 1080x2400 becomes 540x1200, a quarter of the pixels; the original is recycled once
        // compressed.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        val bytes = outputStream.toByteArray()
        bitmap.recycle()
        val imgBitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(
            bytes,
            0,
            bytes.size,
            options
        )
        delay(3000)
        // If decoding returned null the !! throws, and execute shows the failure toast.
        ImageSaver.saveBitmap(imgBitmap!!, activity.getContext())
        imgBitmap.recycle()
        activity.hideLoading()
        ToastUtils.show(activity, "成功保存至相册")
    }

    private suspend fun captureBitmap(): Bitmap? {
        val decorView = activity.window?.decorView ?: return null
        return PublishCommunityViewModel(0).captureView(decorView, activity.window)
    }
}
