package com.zenletor.core.ext

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/**
 * Loads data (url, uri, file or resource id) into this view; 0 means no placeholder or error image.
 */
fun ImageView.load(
    context: Context,
    data: Any?,
    @DrawableRes placeholderRes: Int = 0,
    @DrawableRes errorRes: Int = 0,
    isCircle: Boolean = false
) {
    var request = Glide.with(context).load(data).placeholder(placeholderRes).error(errorRes)
    if (isCircle) request = request.circleCrop()
    request.into(this)
}

/** Loads [url] into this view. */
fun ImageView.loadImage(url: String?) = load(context, url)
