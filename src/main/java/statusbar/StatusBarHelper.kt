package statusbar

import android.app.Activity
import android.view.View

object StatusBarHelper {
    /** Dark status bar icons, for a light page. */
    @JvmStatic
    fun applyStatusBarStyle(activity: Activity) {
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }
}
