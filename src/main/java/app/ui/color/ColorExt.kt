package app.ui.color

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** The colour [id] names, in the view's theme. */
fun View.resolveColor(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)
