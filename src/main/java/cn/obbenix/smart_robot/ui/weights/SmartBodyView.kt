package cn.obbenix.smart_robot.ui.weights

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The body of an assistant chat row: a vertical container that the row's content layout is inflated into. */
abstract class SmartBodyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = VERTICAL
    }
}
