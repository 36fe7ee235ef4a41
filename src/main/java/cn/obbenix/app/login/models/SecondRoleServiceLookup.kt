/*
 * Called as a no-argument function, this fetches WorkbenchService from the ServiceLocator
 * singleton, possibly null.
 */
package cn.obbenix.app.login.models

import cn.obbenix.services.ServiceLocator
import roleapi.WorkbenchService

object SecondRoleServiceLookup : () -> WorkbenchService? {
    override fun invoke(): WorkbenchService? {
        return ServiceLocator.Companion.getInstance().getService(WorkbenchService::class.java)
    }
}
