/*
 * Returns the UserService held in the shared ServiceLocator on each invocation; the result may be
 * null.
 */
package cn.obbenix.app.login.models

import cn.obbenix.services.ServiceLocator
import userapi.UserService

object FifthServiceLookup : () -> UserService? {
    override fun invoke(): UserService? {
        return ServiceLocator.Companion.getInstance().getService(UserService::class.java)
    }
}
