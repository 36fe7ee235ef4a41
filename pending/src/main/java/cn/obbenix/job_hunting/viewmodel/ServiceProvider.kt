package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.services.ServiceLocator
import service.FileService

/**
 * Looks the service up on every call rather than holding it.
 */
val ServiceProvider = { ServiceLocator.instance().findService(FileService::class.java) }
