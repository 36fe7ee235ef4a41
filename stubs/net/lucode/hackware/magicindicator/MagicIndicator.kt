/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry that this
 * build reaches serves: the indicator view lays out like the FrameLayout the library's is, and
 * holds a navigator (the worker list's profession tabs) that it tells which page is selected.
 */
package net.lucode.hackware.magicindicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import net.lucode.hackware.magicindicator.abs.IPagerNavigator

class MagicIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var navigator: IPagerNavigator? = null
        set(value) {
            field?.onDetachFromMagicIndicator()
            removeAllViews()
            field = value
            (value as? View)?.let { addView(it) }
            value?.onAttachToMagicIndicator()
        }

    fun onPageSelected(position: Int) {
        navigator?.onPageSelected(position)
    }

    /** Scrolling between pages draws nothing here: the selected title is shown on selection. */
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    fun onPageScrollStateChanged(state: Int) {}
}
