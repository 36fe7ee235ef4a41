/*
 * Shares a screenshot to the circle by capturing the view, halving its resolution, saving it to
 * storage, uploading the saved file, then sending the uploaded address with achieveId to the
 * repository. The repository's response is emitted once to the given collector, which handles the
 * outcome.
 */
package cn.obbenix.community.models

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.View
import android.view.Window
import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.community.pojo.ExtendContentBean
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import kotlinx.coroutines.flow.FlowCollector
import java.io.ByteArrayOutputStream

class ShareToCircleFlow(
    private val model: PublishCommunityViewModel,
    private val view: View,
    private val window: Window,
    private val context: Context,
    private val achieveId: Long,
) {
    suspend fun collect(collector: FlowCollector<HttpResponse<Any?>>) {
        val bitmap = model.captureView(view, window)
        val options: BitmapFactory.Options = BitmapFactory.Options() // 图片大小
        // A sample size of 2 halves each dimension on decode, so a 1080x1920 capture becomes
        // 540x960.
        options.inSampleSize = 2
        val baos = ByteArrayOutputStream()
        bitmap?.compress(Bitmap.CompressFormat.PNG, 100, baos)
        val bytes = baos.toByteArray()
        val newOpts = NBSBitmapFactoryInstrumentation.decodeByteArray(bytes, 0, bytes.size, options)
        // A null capture leaves the bytes empty, so decoding returns null and this assertion
        // throws.
        val path = model.saveBitmapToStorage(newOpts!!, context)
        // Only the saved path is used below, so the bitmap is recycled once written.
        newOpts.recycle()
        val imagePathRes = model.apiServiceOf()?.let {
            it.uploadImage(path, "circle") {}
        }
        Log.e("TAG", "shareToCircle: $imagePathRes")
        val params: LinkedHashMap<String, Any?> = LinkedHashMap()
        params["extendContent"] = listOf(
            ExtendContentBean(
                fileUrl = imagePathRes,
                mediaType = "image",
                imageSize = "339x486"
            )
        )
        params["achieveId"] = achieveId
        val result = model.repositoryOf().shareToCircle(params)
        collector.emit(result)
    }
}
