package common

import android.content.Context

/** A size in sp, adapted to the device's font scale, in px. */
fun adapt(sp: Int, context: Context): Float = sp * context.resources.displayMetrics.scaledDensity
