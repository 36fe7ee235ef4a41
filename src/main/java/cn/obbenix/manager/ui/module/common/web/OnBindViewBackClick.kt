package cn.obbenix.manager.ui.module.common.web

import android.app.Activity
import android.view.View

/**
 * Click handler that triggers back navigation on the hosting activity.
 */
class OnBindViewBackClick : Function1<View, Unit> {
    override fun invoke(view: View) {
        // Wrapped or non-Activity contexts leave this click with no effect.
        if (view.context is Activity) {
            (view.context as? Activity)?.onBackPressed()
        }
    }
}
