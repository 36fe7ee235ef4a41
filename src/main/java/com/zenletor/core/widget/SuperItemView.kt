package com.zenletor.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.zenletor.core.R

/**
 * A row: its label on the left (siv_leftText), its value on the right (siv_rightText).
 */
class SuperItemView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    val leftTextView = TextView(context)

    val rightTextView = TextView(context).apply { gravity = Gravity.END }

    var siv_rightText: String? = null
        set(value) {
            field = value
            rightTextView.text = value
        }

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(leftTextView)
        addView(rightTextView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        context.obtainStyledAttributes(attrs, R.styleable.SuperItemView).run {
            leftTextView.text = getString(R.styleable.SuperItemView_siv_leftText)
            siv_rightText = getString(R.styleable.SuperItemView_siv_rightText)
            recycle()
        }
    }
}
