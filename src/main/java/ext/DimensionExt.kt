package ext

import android.content.Context

/** This many dp in pixels. */
fun Number.dp(context: Context): Float = toFloat() * context.resources.displayMetrics.density
