package ext

import android.view.View
import com.zenletor.core.ext.throttleClicks
import com.zenletor.core.ext.toast

/** The text with all but its first [start] and last [end] characters hidden as '*'; null stays empty. */
fun String?.mask(start: Int, end: Int): String {
    val text = this ?: return ""
    if (text.length <= start + end) return text
    return text.take(start) + "*".repeat(text.length - start - end) + text.takeLast(end)
}

fun View.onSingleClick(block: (View) -> Unit) = throttleClicks(block = block)

fun View.showToast(message: String?) = message.toast()
