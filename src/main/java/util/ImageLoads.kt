package util

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide

/** The drawable [res] in [iv]'s theme, or null if there is none. */
fun resolveDrawable(iv: ImageView, @DrawableRes res: Int): Drawable? = ContextCompat.getDrawable(iv.context, res)

/** Loads [url] into this view at [loadWidth]x[loadHeight], with its placeholder and error images, cut round if [isCircle]. */
fun ImageView.load(url: Any?, placeHolder: Drawable?, error: Drawable?, isCircle: Boolean, loadWidth: Int, loadHeight: Int) {
    var request = Glide.with(context).load(url).placeholder(placeHolder).error(error).override(loadWidth, loadHeight)
    if (isCircle) request = request.circleCrop()
    request.into(this)
}
