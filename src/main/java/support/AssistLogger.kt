package support

import android.content.Context

/** Size conversions for views drawn in code (`LabelView`). */
object AssistLogger {
    fun spToPx(context: Context, sp: Int): Float = common.adapt(sp, context)

    fun dpToPx(context: Context, dp: Int): Int = (util.DensityUtils.toPx(dp, context) + 0.5f).toInt()
}
