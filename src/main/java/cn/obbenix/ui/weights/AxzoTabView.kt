package cn.obbenix.ui.weights

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import badge.BadgeType

/**
 * A bottom tab: its label (the layout's android:text) and a badge, a count or a dot, shown while
 * the count is above 0.
 */
class AxzoTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    val titleView = TextView(context).apply {
        text = attrs?.getAttributeResourceValue(ANDROID, "text", 0)?.takeIf { it != 0 }?.let(context::getString)
            ?: attrs?.getAttributeValue(ANDROID, "text")
        gravity = Gravity.CENTER
    }

    val badgeView = TextView(context).apply {
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.parseColor("#FF4E47"))
        textSize = 10f
        visibility = GONE
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(badgeView)
        addView(titleView)
        setTabSelected(false)
    }

    fun setTabSelected(selected: Boolean) {
        isSelected = selected
        titleView.setTextColor(Color.parseColor(if (selected) "#22BB62" else "#BCBCBC"))
    }

    fun setBadge(type: BadgeType, count: Int?) {
        val num = count ?: 0
        badgeView.visibility = if (num > 0) VISIBLE else GONE
        // Counts of 100 and up show as "99+"; a dot shows no text.
        badgeView.text = if (type == BadgeType.DOT) "" else if (num < 100) num.toString() else "99+"
    }

    companion object {
        private const val ANDROID = "http://schemas.android.com/apk/res/android"
    }
}
