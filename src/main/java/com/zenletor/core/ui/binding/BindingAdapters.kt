/*
 * Data binding adapters that put images into an ImageView, either loaded from any source or set
 * from a drawable resource id.
 */
package com.zenletor.core.ui.binding

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import com.zenletor.core.ext.load
import kotlin.jvm.JvmStatic

object BindingAdapters {
    @JvmStatic
    @BindingAdapter(
        "imageUrl",
        "circle",
        "placeholder",
        "error",
        requireAll = false
    )
    /**
     * Attributes left out of the layout arrive as false or 0.
     */
    fun setImageUrl(iv: ImageView, url: Any?, circle: Boolean, @DrawableRes placeholder: Int, @DrawableRes error: Int) {
        // A null url loads nothing and keeps the current image.
        if (url == null) return
        iv.load(iv.context, data = url, placeholderRes = placeholder, errorRes = error, isCircle = circle)
    }

    @JvmStatic
    @BindingAdapter("imageRes", requireAll = false)
    fun setImageRes(iv: ImageView, imageRes: Any) {
        iv.setImageResource(imageRes as Int)
    }
}
