/* Stand-in for Anko's Dimensions.kt (see internals/AnkoInternals.kt): dp to pixels. */
package org.jetbrains.anko

import android.content.Context

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()
