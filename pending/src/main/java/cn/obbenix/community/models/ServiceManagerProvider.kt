package cn.obbenix.community.models

import cn.obbenix.services.ServiceLocator
import service.FileService

/**
 * Looks up on every invocation; callers must handle a null result.
 */
val ServiceManagerProvider: () -> FileService? = {
    ServiceLocator.RouterHolder.get().getService(FileService::class.java)
}
