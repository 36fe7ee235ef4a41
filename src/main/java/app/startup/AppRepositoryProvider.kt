/*
 * Supplies the app repository service as a new AppRepositoryImpl.
 */
package app.startup

import cn.obbenix.app_services.services.AppRepositoryService

fun createAppRepository(): AppRepositoryService = AppRepositoryImpl()
