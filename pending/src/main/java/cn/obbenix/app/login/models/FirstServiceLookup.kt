/*
 * Each invocation looks up AccountService in the ServiceLocator singleton, and the result may be
 * null.
 */
package cn.obbenix.app.login.models

import accountapi.AccountService
import cn.obbenix.services.ServiceLocator

object FirstServiceLookup : () -> AccountService? {
    override fun invoke(): AccountService? {
        return ServiceLocator.Companion.getInstance().getService(AccountService::class.java)
    }
}
