/*
 * Both functions rebuild a FlexboxLayout as a row of TextView chips on a grey rounded background,
 * one per list item, with the caller's action filling each chip's content. Existing views are
 * removed first, so each call replaces the chips rather than adding to them.
 */
package cn.obbenix.manager.ext

import android.view.ViewGroup
import android.widget.TextView
import cn.obbenix.manager.common.getColor
import com.google.android.flexbox.FlexboxLayout
import com.zenletor.core.ext.backgroundInt
import com.zenletor.core.ext.color
import com.zenletor.core.ext.dip

fun <T> FlexboxLayout.setProfessionData(list: List<T>, action: (T, TextView) -> Unit) {
    removeAllViews()
    list.forEach { item ->
        TextView(context).apply {
            // action runs before padding, margins and background are set, so these styles override
            // anything it sets for them.
            action(item, this)
            setPadding(
                context.dip(9),
                context.dip(3),
                context.dip(9),
                context.dip(3)
            )
            layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply {
                    // Equal 5dp margins on every side put 10dp between neighbouring chips.
                    rightMargin = context.dip(5)
                    leftMargin = context.dip(5)
                    topMargin = context.dip(5)
                    bottomMargin = context.dip(5)
                }
            backgroundInt(
                color("#f4f4f4"), floatArrayOf(2f)
            )
            addView(this)
        }
    }
}
fun <T> FlexboxLayout.setResumeData(list: List<T>, action: (T, TextView) -> Unit) {
    removeAllViews()
    list.forEachIndexed { index, item ->
        TextView(context).apply {
            // Text color is set before action, so the caller may override it.
            setTextColor("#646464".getColor())
            action(item, this)
            setPadding(
                context.dip(14),
                context.dip(8),
                context.dip(14),
                context.dip(8)
            )
            layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply {
                    // Only the first chip lacks a left margin; chips that start a wrapped line
                    // still keep 5dp.
                    if (index!=0) {
                        leftMargin = context.dip(5)
                    }
                }
            backgroundInt(
                color("#f4f4f4"), floatArrayOf(4f)
            )
            addView(this)
        }
    }
}
