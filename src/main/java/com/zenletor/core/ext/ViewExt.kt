package com.zenletor.core.ext

import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.setVisibleOrGone(visible: Boolean) = if (visible) visible() else gone()

fun View.setVisibleOrInVisible(visible: Boolean) = if (visible) visible() else invisible()

@Suppress("UNCHECKED_CAST")
fun <T : View> T.click(block: (T) -> Unit) = setOnClickListener { block(it as T) }

/** The click's action runs posted to the view's queue, after the click itself is handled. */
fun <T : View> T.clickPost(block: (T) -> Unit) = click { post { block(it) } }

/**
 * Clicks closer than interval ms to the last one that ran are dropped.
 */
fun View.throttleClicks(interval: Long = 500, block: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.uptimeMillis()
        if (now - last >= interval) {
            last = now
            block(it)
        }
    }
}

/**
 * A background of color with rounded corners: one radius for all corners, or eight (x, y of each
 * corner from top-left, clockwise); radii in dp.
 */
fun View.backgroundInt(color: Int, radius: FloatArray = floatArrayOf(0f)) {
    val density = resources.displayMetrics.density
    background = GradientDrawable().apply {
        setColor(color)
        if (radius.size == 8) cornerRadii = FloatArray(8) { radius[it] * density }
        else cornerRadius = (radius.firstOrNull() ?: 0f) * density
    }
}

fun View.backgroundRes(@ColorRes color: Int, radius: FloatArray = floatArrayOf(0f)) = backgroundInt(context.color(color), radius)

fun View.string(@StringRes id: Int): String = context.getString(id)

fun Context.dip(value: Int) = (value * resources.displayMetrics.density).toInt()

fun View.dip(value: Int) = context.dip(value)

fun RecyclerView.config(
    adapter: RecyclerView.Adapter<*>,
    layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context),
    itemDecoration: RecyclerView.ItemDecoration? = null
): RecyclerView {
    this.layoutManager = layoutManager
    itemDecoration?.let { addItemDecoration(it) }
    this.adapter = adapter
    return this
}

fun View.showSoftKeyBoard() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, 0)
}

fun View.hideSoftKeyBoard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Hides the keyboard of view, by default the focused one; nothing when there is none.
 */
fun Activity.hideSoftKeyBoard(view: View? = currentFocus) {
    view?.hideSoftKeyBoard()
}
