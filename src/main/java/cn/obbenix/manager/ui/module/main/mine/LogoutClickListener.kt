/*
 * Logs out after the user confirms in a dialog. Confirming disables push, clears the stored user,
 * opens the login screen and finishes the fragment.
 */
package cn.obbenix.manager.ui.module.main.mine

import android.view.View

import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.ui.module.login.LoginActivity
import cn.obbenix.app_services.services.AppRepositoryService
import cn.obbenix.services.ServiceLocator
import cn.obbenix.ui.dialogs.showCommDialog

class LogoutClickListener(val fragment: MineFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        fragment.showCommDialog {
            title("温馨提示")
            content("确定退出登录？")
            positiveButton {
                // If the service lookup returns null, push is left unchanged and the logout still
                // goes on.
                ServiceLocator.getInstance().getService(AppRepositoryService::class.java)?.disablePush()
                UserManager.clear()
                LoginActivity.start(fragment.currentActivity!!)
                fragment.finish()
            }
        }
    }


}
