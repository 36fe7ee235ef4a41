package helper

import android.app.Activity
import android.graphics.Rect
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import java.math.BigDecimal

/** Number fields of a form. */
object NumberInputHelper {
    /**
     * Keeps [editText] to a number no larger than [max] with at most [decimals] decimals (other
     * input is taken back); one below [min] is marked on the field. [onChange] runs when the number
     * is fine, then [handler] after every change.
     */
    fun setupInputFilter(editText: EditText, min: Double = 0.0, max: Double = Double.MAX_VALUE, decimals: Int = 2, handler: (() -> Unit)? = null, onChange: () -> Unit) {
        var last = ""
        editText.doAfterTextChanged { s ->
            val text = s.toString()
            val value = text.toDoubleOrNull()
            if (text.isNotEmpty() && (value == null || value > max || text.substringAfter('.', "").length > decimals)) {
                editText.setText(last)
                editText.setSelection(last.length)
                return@doAfterTextChanged
            }
            last = text
            editText.error = if (value != null && value < min) "不能小于" + BigDecimal.valueOf(min).stripTrailingZeros().toPlainString() else null
            if (editText.error == null) onChange()
            handler?.invoke()
        }
    }

    /** A price field: [onChange] gets after each change whether the text is no number. */
    fun bind(editText: EditText, onChange: (isError: Boolean) -> Unit) = editText.doAfterTextChanged { s ->
        onChange(s.toString().isNotEmpty() && s.toString().toBigDecimalOrNull() == null)
    }
}

/** Runs [onKeyboardHidden] each time the soft keyboard of [activity] closes (so a field gives up its focus). */
class PickerHelper(activity: Activity, onKeyboardHidden: () -> Unit) {
    init {
        val root = activity.window.decorView
        var shown = false
        root.viewTreeObserver.addOnGlobalLayoutListener {
            val frame = Rect().also { root.getWindowVisibleDisplayFrame(it) }
            val now = root.height - frame.bottom > root.height / 4
            if (shown && !now) onKeyboardHidden()
            shown = now
        }
    }
}

/** The screen's title bar: its back view runs [onBack] and leaves. */
class ToolbarHelper(activity: Activity, onBack: () -> Unit) {
    init {
        activity.findViewById<cn.obbenix.ui.weights.AxzTitleBar>(cn.obbenix.resources.R.id.titleBar)?.leftView?.setOnClickListener {
            onBack()
            activity.finish()
        }
    }
}
