/*
 * Navigator setup that marks auth navigation with KEY_TYPE set to LOGIN.
 */
package cn.obbenix.app.login.ui

import com.therouter.router.Navigator

object AuthRouteInit : (Navigator) -> Unit {
    override fun invoke(temp: Navigator) {
        temp.withString("KEY_TYPE", "LOGIN")
    }
}
