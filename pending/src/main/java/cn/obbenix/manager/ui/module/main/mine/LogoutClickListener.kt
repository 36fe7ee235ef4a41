package cn.obbenix.manager.ui.module.main.mine

import android.view.View

import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.ui.module.login.LoginActivity
import cn.obbenix.manager.ui.widget.dialog.showCommDialog
import cn.obbenix.push.PushManager

class LogoutClickListener(val fragment: MineFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        fragment.showCommDialog {
            title = "温馨提示"
            message = "确定退出登录？"
            // Runs only after the dialog's yes action. A null currentActivity throws before this
            // fragment finishes.
            setYesAction {
                PushManager.disable()
                UserManager.clear()
                LoginActivity.start(fragment.currentActivity!!)
                fragment.finish()
            }
        }
    }


}
