package utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zenletor.core.ext.load

/** Loads [url] with rounded corners of [radius] px (none for 0). */
fun ImageView.loadUrl(url: String?, placeholder: Drawable?, error: Drawable?, radius: Int = 0) {
    Glide.with(this).load(url).placeholder(placeholder).error(error).apply { if (radius > 0) transform(RoundedCorners(radius)) }.into(this)
}

fun ImageView.loadRes(@DrawableRes res: Int, radius: Int = 0) {
    Glide.with(this).load(res).apply { if (radius > 0) transform(RoundedCorners(radius)) }.into(this)
}

/** Loads [url] cut to a circle, or with rounded corners of [radius] px. */
fun ImageView.loadImage(url: String?, isCircle: Boolean, radius: Int = 0) {
    if (isCircle) load(context, url, isCircle = true) else loadUrl(url, null, null, radius)
}
