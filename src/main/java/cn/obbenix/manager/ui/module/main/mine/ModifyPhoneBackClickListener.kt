/*
 * Goes back when the tapped view's context is an Activity; otherwise it does nothing.
 */
package cn.obbenix.manager.ui.module.main.mine

import android.app.Activity
import android.view.View

class ModifyPhoneBackClickListener: (View) -> Unit{
    override fun invoke(view: View) {
        if (view.context is Activity){
            (view.context as? Activity)?.onBackPressed()
        }
    }

}
