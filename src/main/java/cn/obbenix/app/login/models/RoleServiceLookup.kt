/*
 * Each call looks up PendingService in the shared ServiceLocator singleton, and the result may be
 * null.
 */
package cn.obbenix.app.login.models

import cn.obbenix.services.ServiceLocator
import roleapi.PendingService

object RoleServiceLookup : () -> PendingService? {
    override fun invoke(): PendingService? {
        return ServiceLocator.Companion.getInstance().getService(PendingService::class.java)
    }
}
