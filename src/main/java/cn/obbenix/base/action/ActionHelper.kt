package cn.obbenix.base.action

import android.app.Activity

/** An action that waits for a condition (as hunting being turned on), run once by [perform]. */
object ActionHelper {
    private var pending: ((Activity) -> Unit)? = null

    fun post(action: (Activity) -> Unit) {
        pending = action
    }

    fun perform(activity: Activity) {
        pending?.invoke(activity)
        pending = null
    }
}
