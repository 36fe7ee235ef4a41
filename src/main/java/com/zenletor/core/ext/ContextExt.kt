package com.zenletor.core.ext

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zenletor.core.BaseApp

fun Context.color(@ColorRes id: Int) = ContextCompat.getColor(this, id)

fun Fragment.color(@ColorRes id: Int) = requireContext().color(id)

fun android.view.View.color(@ColorRes id: Int) = context.color(id)

fun color(color: String) = Color.parseColor(color)

fun Context.drawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)

/**
 * Shows this as a short toast: a throwable by its message, anything else by its text; null or
 * blank shows nothing.
 */
fun Any?.toast() {
    val text = if (this is Throwable) message else this?.toString()
    if (!text.isNullOrBlank()) Toast.makeText(BaseApp.instance, text, Toast.LENGTH_SHORT).show()
}

fun Any.toast(msg: Any?) = msg.toast()

/** Pixels to dp, rounded. */
fun Int.px2dp(): Int = (this / BaseApp.instance.resources.displayMetrics.density + 0.5f).toInt()
