package cn.obbenix.resume.providerservices

import cn.obbenix.resume_services.ResultRepositoryService

/** Hands out the resume module's result repository service, an interface with no members. */
object ResultRepositoryProvider {

    @JvmStatic
    fun create(): ResultRepositoryService = object : ResultRepositoryService {}
}
