package utils

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardUtils {
    /** A touch outside the focused field [focus] closes the soft keyboard and clears the focus. */
    fun hideOnTouchOutside(focus: View?, ev: MotionEvent) {
        if (focus !is EditText) return
        val bounds = Rect().also { focus.getGlobalVisibleRect(it) }
        if (bounds.contains(ev.rawX.toInt(), ev.rawY.toInt())) return
        (focus.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(focus.windowToken, 0)
        focus.clearFocus()
    }
}
