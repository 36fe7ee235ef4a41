package ext

import android.content.Context

object CommUtils {
    /** [px] pixels in density-independent pixels. */
    fun px2dp(px: Int, context: Context): Float = px / context.resources.displayMetrics.density
}
