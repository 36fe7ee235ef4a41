package com.zenletor.core.recycler.decoration

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable

/**
 * A 1px light grey divider, inset at the start by margin px.
 */
class DividerItemDecoration @JvmOverloads constructor(context: Context, orientation: Int, margin: Int = 0) :
    androidx.recyclerview.widget.DividerItemDecoration(context, orientation) {
    init {
        val line = GradientDrawable().apply {
            setColor(0xFFEEEEEE.toInt())
            setSize(1, 1)
        }
        setDrawable(if (orientation == VERTICAL) InsetDrawable(line, margin, 0, 0, 0) else InsetDrawable(line, 0, margin, 0, 0))
    }
}
