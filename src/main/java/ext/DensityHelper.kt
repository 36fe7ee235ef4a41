package ext

import android.content.Context

/** Sizes as the login module's sheets write them. */
object DensityHelper {
    /** [dp] in pixels on [context]'s screen. */
    fun dp2px(dp: Int, context: Context): Float = ext.dp2px(dp, context)
}
