/*
 * Positive action for the real-name dialog: opens the auth route in login mode, finishing the
 * activity if asked.
 */
package cn.obbenix.app.login.ui

import cn.obbenix.services.ServiceLocator

class AuthNavigation(
    private val activity: ChooseRoleV2Activity,
    private val needFinishCurrent: Boolean
) : () -> Unit {
    override fun invoke() {
        ServiceLocator.getInstance().navigate("/login/AuthActivity", activity, AuthRouteInit)
        if (needFinishCurrent) {
            activity.finish()
        }
    }
}
