package com.zenletor.core.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView

/**
 * Title bar: a back button at the left, a title in the centre and, hidden until shown, a text and
 * an image button at the right.
 */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val leftImageButton = ImageButton(context).apply {
        setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        setBackgroundColor(Color.TRANSPARENT)
    }

    val centerTextView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        setTextColor(Color.BLACK)
        maxLines = 1
    }

    val rightTextView = TextView(context).apply {
        gravity = Gravity.CENTER
        visibility = View.GONE
    }

    val rightImageButton = ImageButton(context).apply {
        setBackgroundColor(Color.TRANSPARENT)
        visibility = View.GONE
    }

    init {
        val side = (48 * resources.displayMetrics.density).toInt()
        minimumHeight = side
        addView(leftImageButton, LayoutParams(side, side, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(centerTextView, LayoutParams(-2, -2, Gravity.CENTER))
        addView(rightTextView, LayoutParams(-2, side, Gravity.END or Gravity.CENTER_VERTICAL).apply { marginEnd = side / 4 })
        addView(rightImageButton, LayoutParams(side, side, Gravity.END or Gravity.CENTER_VERTICAL))
    }
}
