package cn.obbenix.manager.ui.module.main.mine

import android.view.View
import cn.obbenix.manager.ui.widget.dialog.showCommDialog

class SetActivityCacheClick(private val activity: SetActivity): (View)->Unit {
    override fun invoke(it: View) {
        activity.showCommDialog {
            setTitle("温馨提示")
            setMessage("确认清除缓存？")
            // The cache is cleared only when the user confirms the dialog.
            setYesAction{
                activity.cacheViewModel.clearCache()
            }
        }
    }
}
