/*
 * Calls onBackPressed when the clicked view's context is an Activity, and does nothing otherwise.
 */
package cn.obbenix.manager.ui.module.main.mine

import android.app.Activity
import android.view.View

class AboutMeBackClickListener : (View) -> Unit {
    override fun invoke(view: View) {
        if (view.context is Activity) {
            (view.context as? Activity)?.onBackPressed()
        }
    }
}
