package cn.obbenix.labour.ui.weights

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** The find-labour page's auth label: an icon, its text and an arrow in a row. */
class SkillAuthView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val iconImage = ImageView(context)
    val labelTextView = TextView(context)
    val rightArrowImage = ImageView(context)

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(iconImage)
        addView(labelTextView)
        addView(rightArrowImage)
    }
}
