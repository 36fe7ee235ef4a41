package support

import android.content.Context

/** Size conversions for views drawn in code (`LabelView`). */
object AssistLogger {
    fun spToPx(context: Context, sp: Int): Float = sp * context.resources.displayMetrics.scaledDensity

    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
