package cn.obbenix.ui.weights

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A screen's title bar, showing its title. */
class AxzTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun setTitle(title: CharSequence?) {
        text = title
    }
}
