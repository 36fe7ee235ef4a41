package cn.obbenix.ui.weights

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The screens' title bar: a back action on the left that finishes the host Activity, the title in
 * the middle and an optional text on the right.
 */
class AxzTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val backView = TextView(context).apply { text = "‹"; textSize = 24f; setPadding(32, 0, 32, 0) }
    private val titleView = TextView(context).apply { textSize = 17f }
    val rightView = TextView(context).apply { setPadding(32, 0, 32, 0) }

    init {
        addView(backView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(rightView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
        backView.setOnClickListener { (context as? Activity)?.finish() }
    }

    fun setTitle(title: CharSequence?) { titleView.text = title }

    fun setTitleText(title: CharSequence?) = setTitle(title)

    fun setRightTitle(text: CharSequence?) { rightView.text = text }
}
