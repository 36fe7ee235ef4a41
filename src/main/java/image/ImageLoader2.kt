package image

import android.widget.ImageView
import com.zenletor.core.ext.load

/** Loads a picture url into an image view, round when [isCircle]; null placeholder or error means none. */
object ImageLoader2 {
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, isCircle: Boolean, placeholder: Int?, error: Int?) =
        view.load(view.context, url, placeholder ?: 0, error ?: 0, isCircle)
}
