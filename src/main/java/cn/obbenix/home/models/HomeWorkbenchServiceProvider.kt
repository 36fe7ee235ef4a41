/*
 * Looks up WorkbenchService in the ServiceLocator on each call; the result may be null.
 */
package cn.obbenix.home.models

import cn.obbenix.services.ServiceLocator
import service.WorkbenchService

object HomeWorkbenchServiceProvider : () -> WorkbenchService? {
    override fun invoke(): WorkbenchService? = ServiceLocator.getInstance().getService(WorkbenchService::class.java)
}
