/*
 * On a true submission result, shows a confirmation tip whose confirm action finishes the
 * activity; a false result leaves the screen unchanged.
 */
package cn.obbenix.manager.ui.module.main.mine

import androidx.lifecycle.Observer

import cn.obbenix.manager.ui.widget.dialog.showImageTip

class ComplaintSubmitObserver(private val activity: ComplaintActivity) : Observer<Boolean> {
    override fun onChanged(b: Boolean) {
        if (b == true) {
            activity.showImageTip("我们已收到您反馈的信息\n感谢您对示例平台的信任与支持", confirmAction = {
                activity.finish()
            })
        }
    }
}
