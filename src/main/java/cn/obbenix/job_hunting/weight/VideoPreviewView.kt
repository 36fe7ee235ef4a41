package cn.obbenix.job_hunting.weight

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.obbenix.job_hunting.R
import com.zenletor.core.ext.load
import com.zenletor.core.ext.setVisibleOrGone

/**
 * A video's cover and length (the video's own URL is taken too; nothing plays it here), with its delete button; while a picked video uploads, its state
 * ("loading", "load_completed", "load_failure", the last with a button to pick again).
 */
class VideoPreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val cover = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val timeView = TextView(context)
    private val statusView = TextView(context)
    val againLoadVideoBtn = TextView(context).apply { text = "重新上传"; visibility = GONE }
    val deleteImage = ImageView(context).apply { setImageResource(R.drawable.ic_delete_core) }

    init {
        addView(cover, LayoutParams(-1, -1))
        addView(timeView, LayoutParams(-2, -2, Gravity.BOTTOM or Gravity.END))
        addView(statusView, LayoutParams(-2, -2, Gravity.CENTER))
        addView(againLoadVideoBtn, LayoutParams(-2, -2, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        addView(deleteImage, LayoutParams(-2, -2, Gravity.TOP or Gravity.END))
    }

    fun setVideo(coverUrl: String, time: Int, url: String?) {
        cover.load(context, coverUrl)
        show(time)
    }

    fun setVideo(bitmap: Bitmap?, time: Int, url: String? = null) {
        cover.setImageBitmap(bitmap)
        show(time)
    }

    private fun show(time: Int) {
        timeView.text = "%02d:%02d".format(time / 60, time % 60)
    }

    fun setLoadStatus(status: String) {
        statusView.text = when (status) {
            "loading" -> "上传中…"
            "load_failure" -> "上传失败"
            else -> ""
        }
        againLoadVideoBtn.setVisibleOrGone(status == "load_failure")
    }
}
