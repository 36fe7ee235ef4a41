package util

import android.view.View
import com.zenletor.core.ext.throttleClicks

/** A click listener that drops repeated taps within half a second. */
fun View.setDebouncedClick(block: (View) -> Unit) = throttleClicks(500, block)

/** Opens the dialer with [phone] filled in. */
fun android.content.Context.dial(phone: String) = startActivity(android.content.Intent(android.content.Intent.ACTION_DIAL, android.net.Uri.parse("tel:$phone")))
