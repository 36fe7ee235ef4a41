/*
 * Loads a face image into an ImageView through data binding, choosing placeholder and error
 * drawables and sizing the request to the view. A null url only shows the placeholder through a
 * Coil request that has no data. Any other url goes to the shared load extension with the resolved
 * drawables and size.
 */
package app.binding

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import cn.obbenix.resources.R
import coil.Coil
import coil.request.ImageRequest
import util.load
import util.resolveDrawable

/**
 * 人脸图片加载 BindingAdapter
 */
object FaceImageBindingAdapter {

    /**
     * 加载人脸图片
     */
    @JvmStatic
    @BindingAdapter(
        value = ["faceImageUrl", "circle", "placeholder", "error"],
        requireAll = false
    )
    fun bindFaceImage(
        iv: ImageView,
        url: Any?,
        isCircle: Boolean,
        placeholder: Drawable?,
        error: Drawable?
    ) {
        val fallback = resolveDrawable(iv, R.drawable.img_default)
        // The placeholder falls back first to the error drawable, then to the default image.
        val placeholderRes = placeholder ?: error ?: fallback
        if (url == null) {
            // This request carries no data, so it only puts the placeholder into the view.
            Coil.imageLoader(iv.context)
                .enqueue(
                    ImageRequest.Builder(iv.context)
                        .placeholder(placeholderRes)
                        .target(iv)
                        .build()
                )
            return
        }
        val errorRes = error ?: fallback

        // 根据 ImageView 实际尺寸
        val loadWidth = if (iv.width > 0) iv.width else 1024
        // Before layout a view's size is 0, so 1024 stands in for that side; e.g. width 300 and
        // height 0 loads at 300x1024.
        val loadHeight = if (iv.height > 0) iv.height else 1024

        iv.load(
            url = url,
            placeHolder = placeholderRes,
            error = errorRes,
            isCircle = isCircle,
            loadWidth = loadWidth,
            loadHeight = loadHeight
        )
    }

}
