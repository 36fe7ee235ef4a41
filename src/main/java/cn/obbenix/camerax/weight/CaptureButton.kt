package cn.obbenix.camerax.weight

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The shutter button: a tap hands the capture on to [setCaptureListener]'s listener. */
class CaptureButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    fun setCaptureListener(listener: () -> Unit) = setOnClickListener { listener() }
}
