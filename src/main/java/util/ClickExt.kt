package util

import android.view.View
import com.zenletor.core.ext.throttleClicks

/** A click listener that drops repeated taps within half a second. */
fun View.setDebouncedClick(block: (View) -> Unit) = throttleClicks(500, block)
