/* Stand-in for MagicIndicator's LinePagerIndicator (see MagicIndicator.kt): the line under the selected title, as set; the stand-in navigator draws no indicator. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators

import android.content.Context
import android.view.View
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator

class LinePagerIndicator(context: Context?) : View(context), IPagerIndicator {
    var mode = MODE_MATCH_EDGE
    var lineHeight = 0f
    var roundRadius = 0f
    var colors: List<Int> = emptyList()
        private set

    fun setColors(vararg colors: Int) {
        this.colors = colors.toList()
    }

    companion object {
        const val MODE_MATCH_EDGE = 0
        const val MODE_WRAP_CONTENT = 1
        const val MODE_EXACTLY = 2
    }
}
