/*
 * Shows a confirmation dialog and clears the cache through cacheViewModel only if the positive
 * button is pressed.
 */
package cn.obbenix.manager.ui.module.main.mine

import android.view.View
import cn.obbenix.ui.dialogs.showCommDialog

class SetActivityCacheClick(private val activity: SetActivity): (View)->Unit {
    override fun invoke(it: View) {
        activity.showCommDialog {
            title("温馨提示")
            content("确认清除缓存？")
            positiveButton {
                activity.cacheViewModel.clearCache()
            }
        }
    }
}
