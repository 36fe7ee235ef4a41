package c.core.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text row with its compound drawables (an arrow, an icon), as the about page's rows use it. */
class DrawableTextView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
