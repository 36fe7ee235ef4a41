/*
 * Builds a resized image URL, loads it into the ImageView through Coil with a placeholder and
 * rounded corners, and on failure starts a second request. The second request uses the unmodified
 * URL, with FallbackTransformation in place of the radius and the default drawable as its error
 * image. The two requests share the one image loader and the placeholder.
 */
package cn.obbenix.community.ext

import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.core.content.ContextCompat

import cn.obbenix.resources.R

import coil.imageLoader
import coil.request.ImageRequest
import coil.size.Scale
import coil.target.ImageViewTarget

import transform.FallbackTransformation
import transform.RadiusTransformation

fun ImageView.loadImage(url: String?, width: Int, height: Int, radius: Int) {
    var newUrl = url
    // Adds a resize-and-fill query unless the URL already has one, choosing "&" or "?" by whether
    // a query exists; for example "a.jpg" with 100 by 50 becomes
    // "a.jpg?x-oss-process=image/resize,m_fill,w_100,h_50,limit_1", and "a.jpg?v=1" gets "&"
    // instead. A null url stays null.
    if (url != null && !url.contains("x-oss-process")) {
        newUrl = "$url${if (url.contains('?')) "&" else "?"}${
            "x-oss-process=image/resize," +
                    "m_fill,w_$width,h_$height,limit_1"
        }".trim()
    }
    val default = ContextCompat.getDrawable(context, R.drawable.img_default)
    val imageLoader = context.imageLoader
    val request = ImageRequest.Builder(context)
        .data(newUrl)
        .placeholder(default)
        .scale(Scale.FILL)
        .transformations(RadiusTransformation(radius))
        .size(width, height)
        .target(
            object : ImageViewTarget(this) {
                // 加载失败时以原地址重新加载
                override fun onError(error: Drawable?) {
                    super.onError(error)
                    // The retry targets a plain ImageViewTarget, so a failure here shows the error
                    // drawable and does not start another retry.
                    val r = ImageRequest.Builder(context)
                        .data(url)
                        .placeholder(default)
                        .scale(Scale.FILL)
                        .size(width, height)
                        .error(default)
                        .transformations(FallbackTransformation())
                        .target(ImageViewTarget(this@loadImage))
                        .build()
                    imageLoader.enqueue(r)
                }
            }
        )
        .build()
    imageLoader.enqueue(request)
}
