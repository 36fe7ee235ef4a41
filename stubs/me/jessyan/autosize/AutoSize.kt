/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize), served on JitPack only: the screen size it
 * adapts to is kept, and a density is not converted here (Robolectric's display stays as it is).
 */
package me.jessyan.autosize

import android.app.Activity

object AutoSize {
    @JvmStatic
    fun autoConvertDensityOfGlobal(activity: Activity) = Unit
}

class AutoSizeConfig {
    var screenWidth = 0
        private set
    var screenHeight = 0
        private set
    var isVertical = true
        private set

    fun setScreenWidth(width: Int) = apply { screenWidth = width }
    fun setScreenHeight(height: Int) = apply { screenHeight = height }
    fun setVertical(vertical: Boolean) = apply { isVertical = vertical }

    companion object {
        private val instance = AutoSizeConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
