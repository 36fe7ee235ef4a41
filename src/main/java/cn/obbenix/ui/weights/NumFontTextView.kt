/*
 * Shows the ASCII digits of its text in the bundled num font, while other characters keep the
 * view's own typeface. Every setText call wraps the text in a SpannableString and attaches one
 * NumFontSpan to each digit before handing it to the superclass.
 */
package cn.obbenix.ui.weights

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import cn.obbenix.resources.R
import java.util.regex.Pattern
import spans.NumFontSpan

class NumFontTextView : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    override fun setText(text: CharSequence?, type: BufferType?) {
        val spannableStr =  SpannableString(text ?: "")
        val pattern = Pattern.compile("[0-9]")
        val matcher = pattern.matcher(text ?: "")
        // Each match covers one digit, so "A12" gets spans on [1,2) and [2,3). Null text becomes
        // an empty string and gets no spans.
        while (matcher.find()) {

            val typeface = ResourcesCompat.getFont(context, R.font.num) ?: return
            val span = NumFontSpan(typeface)
            spannableStr.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        super.setText(spannableStr, type)
    }
}
