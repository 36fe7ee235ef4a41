/*
 * Reads the NIM app key from AppRepositoryService through the service locator.
 */
package cn.obbenix.nim.sdk.remoteassist

import cn.obbenix.app_services.services.AppRepositoryService
import cn.obbenix.services.locator.ServiceLocator

object NimAppKeyProvider {

    fun getNimAppKey(): String {
        val providedAppKey = ServiceLocator.getInstance().getService(AppRepositoryService::class.java)?.getNimAppKey()
        // A missing service or key yields an empty string, never null.
        return providedAppKey.orEmpty().trim()
    }
}
