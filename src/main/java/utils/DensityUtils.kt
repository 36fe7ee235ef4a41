package utils

import android.content.Context

/** Sizes as the login module's list decorations write them. */
object DensityUtils {
    /** [dp] in pixels on [context]'s screen. */
    fun dp2px(dp: Int, context: Context): Float = util.DensityUtils.toPx(dp, context)
}
