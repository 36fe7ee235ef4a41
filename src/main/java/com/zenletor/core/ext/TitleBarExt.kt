/*
 * Sets up a TitleBar in one chained call: shows it, puts a title in its centre text, and wires the
 * left button.
 */
package com.zenletor.core.ext

import android.app.Activity
import android.view.View
import com.zenletor.core.widget.TitleBar

/**
 * TitleBar
 */

//通用
fun TitleBar.common(center: String?, leftClick: (View) -> Unit = {
    if (it.context is Activity) (it.context as? Activity)?.onBackPressed()
}): TitleBar {
    visible()

    centerTextView?.text = center
    // The default click action backs out only when the button's context is an Activity; otherwise
    // the click does nothing.
    leftImageButton?.click { leftClick(it) }
    return this
}

fun TitleBar.common(center: Int,
                    leftClick: (View) -> Unit = {
    if (it.context is Activity) (it.context as? Activity)?.onBackPressed()
}): TitleBar {
    visible()

    centerTextView?.text = string(center)
    leftImageButton?.click { leftClick(it) }
    return this
}
