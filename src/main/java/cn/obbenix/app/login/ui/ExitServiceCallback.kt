/*
 * Negative action for the real-name dialog: skips authentication, asks StartUpConfigService for
 * the next page, and finishes the activity if asked.
 */
package cn.obbenix.app.login.ui

import cn.obbenix.services.ServiceLocator
import cn.obbenix.startup_services.StartUpConfigService

class ExitServiceCallback(
    private val activity: ChooseRoleV2Activity,
    private val needFinishCurrent: Boolean
) : () -> Unit {
    override fun invoke() {
        ServiceLocator.getInstance().getService(StartUpConfigService::class.java)?.toNextPage(activity, true) {}
        if (needFinishCurrent) {
            activity.finish()
        }
    }
}
