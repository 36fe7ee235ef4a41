package cn.obbenix.home.providerservices

import cn.obbenix.home_services.DownLoadDialogService
import cn.obbenix.home_services.HomeComponentInitService
import cn.obbenix.home_services.HomeRepositoryService

/** The home module's services, as a/ServiceProvider__TheRouter__805764574 hands them out. */
object DownLoadDialogProvider {
    fun provideDownLoadDialogService(): DownLoadDialogService = DownLoadDialogServiceImpl()
}

object HomeComponentInitProvider {
    fun provideHomeComponentInitService(): HomeComponentInitService = HomeComponentInitServiceImpl()
}

object HomeRepositoryProvider {
    fun provideHomeRepositoryService(): HomeRepositoryService = HomeRepositoryServiceImpl()
}

/** Callers ask nothing of these two services yet; they mark that the home module is present. */
class DownLoadDialogServiceImpl : DownLoadDialogService

class HomeComponentInitServiceImpl : HomeComponentInitService
