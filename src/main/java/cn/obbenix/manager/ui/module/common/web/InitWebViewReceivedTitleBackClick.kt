package cn.obbenix.manager.ui.module.common.web

import android.app.Activity
import android.view.View

/**
 * Click handler that triggers back navigation on the hosting activity.
 */
class InitWebViewReceivedTitleBackClick : Function1<View, Unit> {
    override fun invoke(view: View) {
        // Non-Activity contexts, including wrappers around an activity, make this click do
        // nothing.
        if (view.context is Activity) {
            (view.context as? Activity)?.onBackPressed()
        }
    }
}
