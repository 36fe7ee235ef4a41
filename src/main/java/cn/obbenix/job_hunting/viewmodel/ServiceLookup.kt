/*
 * Fetches optional service implementations from the shared service locator: invoking the object
 * yields the OssEngineService, and workbench() yields the WorkbenchService. Both results are
 * nullable, so callers must handle an absent service.
 */
package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.oss_services.OssEngineService
import cn.obbenix.services.ServiceLocator
import service.WorkbenchService

// Resolves the service implementation through the service router
internal object ServiceLookup : () -> OssEngineService? {
    override fun invoke(): OssEngineService? {
        return ServiceLocator.getInstance().getService(OssEngineService::class.java)
    }

    fun workbench(): WorkbenchService? {
        return ServiceLocator.getInstance().getService(WorkbenchService::class.java)
    }
}
