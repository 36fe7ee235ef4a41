package util

import android.content.Context

object DensityUtils {
    /** [dp] in pixels on [context]'s screen. */
    fun toPx(dp: Int, context: Context): Float = dp * context.resources.displayMetrics.density
}
