/*
 * Lazy initializer for WorkbenchViewModel's dataService: fetches PendingService from the
 * ServiceLocator, possibly null.
 */
package cn.obbenix.home.models

import cn.obbenix.services.ServiceLocator
import service.PendingService

object WorkbenchPendingServiceProvider : () -> PendingService? {
    override fun invoke(): PendingService? = ServiceLocator.getInstance().getService(PendingService::class.java)
}
