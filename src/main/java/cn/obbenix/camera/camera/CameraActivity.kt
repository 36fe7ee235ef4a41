package cn.obbenix.camera.camera

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.drawToBitmap
import app.liveness.LivenessConfig
import java.io.File

/**
 * The camera page: shows the camera's frame for [type] (160 face, 161 back and 162 front of the ID
 * card); the shutter keeps the frame as the original, and its centre in the guide's proportions as
 * the crop, and returns both paths ("originalPath", "cropPath").
 */
class CameraActivity : AppCompatActivity() {

    private lateinit var preview: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preview = ImageView(this)
        val shutter = TextView(this).apply {
            text = "拍照"
            gravity = Gravity.CENTER
            setOnClickListener { capture() }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(preview, LinearLayout.LayoutParams(-1, 0, 1f))
            addView(shutter, LinearLayout.LayoutParams(-1, (56 * resources.displayMetrics.density).toInt()))
        })
    }

    private fun capture() {
        val type = intent.getIntExtra("type", 160)
        val frame = preview.drawToBitmap()
        // The face guide is square, the ID card's 85.6 x 54 mm.
        val ratio = if (type == 160) 1f else 85.6f / 54f
        val w = minOf(frame.width, (frame.height * ratio).toInt())
        val h = (w / ratio).toInt()
        val crop = Bitmap.createBitmap(frame, (frame.width - w) / 2, (frame.height - h) / 2, w, h)
        val dir = File(externalCacheDir ?: cacheDir, "photo").apply { mkdirs() }
        val original = save(frame, File(dir, "${type}_original.jpg"))
        setResult(Activity.RESULT_OK, Intent().putExtra("originalPath", original)
            .putExtra("cropPath", save(crop, File(dir, "${type}_crop.jpg"))))
        finish()
    }

    private fun save(bitmap: Bitmap, file: File): String {
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file.absolutePath
    }

    companion object {
        /** The face: the face SDK's capture (liveness when enabled), answered under request 160. */
        @JvmStatic
        fun takeFace(activity: Activity?) {
            activity ?: return
            val page = if (LivenessConfig.isLivenessEnabled()) FaceLivenessExpActivity::class.java else FaceDetectExpActivity::class.java
            activity.startActivityForResult(Intent(activity, page), 160)
        }

        @JvmStatic
        fun takeIDCardBack(activity: Activity?) = start(activity, 161)

        @JvmStatic
        fun takeIDCardFront(activity: Activity?) = start(activity, 162)

        private fun start(activity: Activity?, type: Int) {
            activity?.startActivityForResult(Intent(activity, CameraActivity::class.java).putExtra("type", type), type)
        }
    }
}
