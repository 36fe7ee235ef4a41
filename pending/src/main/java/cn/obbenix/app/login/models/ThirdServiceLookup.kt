/*
 * Each invocation asks the ServiceLocator singleton for AuthService, and the result may be null.
 */
package cn.obbenix.app.login.models

import authapi.AuthService
import cn.obbenix.services.ServiceLocator

object ThirdServiceLookup : () -> AuthService? {
    override fun invoke(): AuthService? {
        return ServiceLocator.Companion.getInstance().getService(AuthService::class.java)
    }
}
