package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.services.ServiceLocator
import service.FileService

// Resolves the service implementation through the service router
internal object ServiceLookup : () -> FileService? {
    override fun invoke(): FileService? {
        // May be null; callers must handle an unregistered service.
        return ServiceLocator.RouterHolder.instance().get(FileService::class.java)
    }
}
