package cn.obbenix.app.login.ui

import cn.obbenix.services.ServiceLocator
import wx.WxAppConfig

/**
 * Cancel action of the real-name dialog: the user still enters the main app without
 * authenticating.
 */
class ExitServiceCallback(
    private val activity: ChooseRoleV2Activity,
    private val needFinishCurrent: Boolean
) : () -> Unit {
    override fun invoke() {
        ServiceLocator.RouterHolder.instance().getService(WxAppConfig::class.java)?.launch(activity, true)
        if (needFinishCurrent) {
            activity.finish()
        }
    }
}
