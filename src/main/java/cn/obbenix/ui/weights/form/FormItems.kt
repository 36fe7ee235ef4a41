package cn.obbenix.ui.weights.form

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/** A form's text field, over several lines. */
class FormMultiLineInputItem(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val editText = EditText(context).also { addView(it, LayoutParams(-1, -2)) }
}

/** A form's choice: the value chosen shows in [tvContent]; a tap opens the choices. */
class FormSelectVerticalItem(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val tvContent = TextView(context).also { addView(it, LayoutParams(-1, -2)) }

    fun setContent(content: String?) {
        tvContent.text = content
    }
}
