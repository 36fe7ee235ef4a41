package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.services.ServiceLocator
import workbench.WorkbenchService

internal class ServiceLookup : () -> WorkbenchService? {
    /**
     * The lookup runs again on each call because nothing is cached here.
     */
    override fun invoke(): WorkbenchService? {
        return ServiceLocator.getInstance().getService(WorkbenchService::class.java)
    }

}
