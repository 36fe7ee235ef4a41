/*
 * Navigates to the authentication route from the given activity, passing "MINE" under "KEY", when
 * invoked as a dialog button action.
 */
package cn.obbenix.job_hunting.ui

import cn.obbenix.services.ServiceLocator

/** Opens the authentication page. */
internal class LoginAuthAction(private val activity: PreviewEditInfoBySelfActivity) : () -> Unit {

    override fun invoke() {
        ServiceLocator.getInstance().navigate("/login/AuthActivity", activity) {
            it.withString("KEY", "MINE")
        }
    }
}
