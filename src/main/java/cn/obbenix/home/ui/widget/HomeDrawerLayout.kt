package cn.obbenix.home.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.drawerlayout.widget.DrawerLayout

/** The home screen's drawer, whose swipe-open can be turned off for pages that swipe themselves. */
class HomeDrawerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : DrawerLayout(context, attrs) {
    fun setSwipeDisabled(disabled: Boolean) =
        setDrawerLockMode(if (disabled) LOCK_MODE_LOCKED_CLOSED else LOCK_MODE_UNLOCKED)
}
