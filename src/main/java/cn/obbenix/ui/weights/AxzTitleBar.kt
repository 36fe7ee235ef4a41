package cn.obbenix.ui.weights

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The app's title bar: a back view at the left that finishes the host Activity unless the screen
 * sets its click, a title in the centre and an optional text on the right.
 */
class AxzTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val leftView = TextView(context).apply {
        setCompoundDrawablesRelativeWithIntrinsicBounds(androidx.appcompat.R.drawable.abc_ic_ab_back_material, 0, 0, 0)
        gravity = Gravity.CENTER
        setOnClickListener { (context as? Activity)?.finish() }
    }

    val titleView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        setTextColor(Color.BLACK)
        maxLines = 1
    }

    val rightView = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        val side = (48 * resources.displayMetrics.density).toInt()
        minimumHeight = side
        addView(leftView, LayoutParams(side, side, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(titleView, LayoutParams(-2, -2, Gravity.CENTER))
        addView(rightView, LayoutParams(-2, side, Gravity.END or Gravity.CENTER_VERTICAL))
        // A layout may give the title (android:title) and the right text (android:text).
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text, android.R.attr.title)).apply {
            getText(1)?.let { setTitle(it) }
            getText(0)?.let { setRightTitle(it) }
            recycle()
        }
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setTitleText(title: CharSequence?) = setTitle(title)

    fun setRightTitle(text: CharSequence?) {
        rightView.text = text
    }

    fun setRightTitleColor(color: Int) = rightView.setTextColor(color)
}
