/*
 * Sizes and loads rounded thumbnails with Coil. displayThumbnail fits the image's given width and
 * height between density-scaled bounds of 60 and 150 dp and writes the result into the view's
 * layout params. It then passes the size to loadThumbnail, which enqueues a filled, rounded
 * request and retries once on error with a fallback image. The bounds are computed lazily from the
 * application resources on first use.
 */
package cn.obbenix.nim.utils

import android.app.Activity
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import cn.obbenix.base.BaseApp
import cn.obbenix.resources.R
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import coil.target.ImageViewTarget
import ext.dp
import coil.transform.RoundedCornersTransformation as RoundedCorners

private val thumbPadding by lazy { 4.dp(BaseApp.instance).toInt() }

@JvmName("thumbPadding") fun getThumbPadding() = thumbPadding

@JvmName("maxThumbSize") fun getMaxThumbSize() = maxThumbSize

@JvmName("minThumbSize") fun getMinThumbSize() = minThumbSize

private val maxThumbSize by lazy {
    val density: Float = BaseApp.instance.resources?.displayMetrics?.density ?: 1.0f
    (150 * density).toInt()
}

private val minThumbSize by lazy {
    val density: Float = BaseApp.instance.resources?.displayMetrics?.density ?: 1.0f
    (60 * density).toInt()
}

fun ImageView.loadThumbnail(path: String?, width: Int, height: Int, radius: Int) {
    val placeholder = ContextCompat.getDrawable(context, R.drawable.img_default)
    val imageLoader = Coil.imageLoader(context)
    val request = ImageRequest.Builder(context)
        .data(path)
        .placeholder(placeholder)
        .scale(Scale.FILL)
        .crossfade(false)
        .transformations(RoundedCorners(radius.toFloat()))
        .size(width, height)
        .target(object : ImageViewTarget(this) {
            override fun onError(error: Drawable?) {
                super.onError(error)
                // 加载失败后再请求一次，并设置失败占位图
                val newRequest = ImageRequest.Builder(this@loadThumbnail.context)
                    .data(path)
                    .placeholder(placeholder)
                    .scale(Scale.FILL)
                    .size(width, height)
                    .error(placeholder)
                    .transformations(RoundedCorners(radius.toFloat()))
                    .crossfade(false)
                    .target(ImageViewTarget(this@loadThumbnail))
                    .build()
                // The retry's target has no error override, so each call retries at most once, and
                // a second failure shows the placeholder as the error image.
                imageLoader.enqueue(newRequest)
            }
        })
        .build()
    imageLoader.enqueue(request)
}

fun ImageView.displayThumbnail(
    path: String?,
    imgW: Int,
    imgH: Int
) {
    var w = 0
    var h = 0
    // Landscape images are sized by width, and all others, square included, by height; e.g. at
    // density 2 (min 120, max 300 px) a 400×200 image becomes 300×150 and an 80×40 image becomes
    // 120×60.
    if (imgW > imgH) {
        if (imgW < getMinThumbSize()) {
            w = getMinThumbSize()
            if (imgW != 0) {
                h = w * imgH / imgW
            }
        } else {
            w = imgW
            h = imgH
        }
        if (w > getMaxThumbSize()) {
            w = getMaxThumbSize()
            h = imgH * w / imgW
        }
        if (h > getMaxThumbSize()) {
            h = getMaxThumbSize()
        }
    } else {
        if (imgH < getMinThumbSize()) {
            h = getMinThumbSize()
            if (imgH != 0) {
                w = h * imgW / imgH
            }
        } else {
            w = imgW
            h = imgH
        }
        if (h > getMaxThumbSize()) {
            h = getMaxThumbSize()
            w = imgW * h / imgH
        }
        if (w > getMaxThumbSize()) {
            w = getMinThumbSize()
        }
    }

    // A zero input side leaves its output at 0 above, so here it falls back to the minimum, e.g.
    // 0×0 becomes 120×120 at density 2.
    if (w == 0) {
        w = getMinThumbSize()
    }
    if (h == 0) {
        h = getMinThumbSize()
    }
    if (this.layoutParams != null) {
        this.layoutParams.width = w
        this.layoutParams.height = h
        // Reassigning the same params makes the view request a new layout with the changed size.
        this.layoutParams = this.layoutParams
    }
    if (path != null && this.context != null) {
        val activity: Activity? = this.context as? Activity
        if (activity != null) {
            // Loading is skipped for a destroyed Activity, so no request is started for a view
            // that is gone.
            if (activity.isDestroyed) {
                return
            }
        }
    }
    // The thumb padding value is passed as the corner radius.
    loadThumbnail(path, w, h, getThumbPadding())
}
