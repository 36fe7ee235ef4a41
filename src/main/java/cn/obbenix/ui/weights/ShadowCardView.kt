package cn.obbenix.ui.weights

import android.content.Context
import android.util.AttributeSet
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

/** A card whose drop shadow can be turned off: without an outline it casts none, whatever its Z. */
class ShadowCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun setShadowEnabled(enabled: Boolean) {
        outlineProvider = if (enabled) ViewOutlineProvider.BACKGROUND else null
    }
}
