/*
 * Sends a back press to the clicked view's Activity and ignores other contexts.
 */
package cn.obbenix.manager.ui.module.main.mine

import android.app.Activity
import android.view.View

class SetBackClick: (View)->Unit {
    override fun invoke(it: View) {
        if (it.context is Activity) (it.context as? Activity)?.onBackPressed()
    }
}
