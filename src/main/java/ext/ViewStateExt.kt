package ext

import android.view.View

/** Whether this view shows (is VISIBLE). */
fun View.isVisible(): Boolean = visibility == View.VISIBLE
