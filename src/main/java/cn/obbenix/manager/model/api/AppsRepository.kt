/*
 * Wraps the Retrofit AppsService built by the default NetworkHelper and forwards both suspend
 * calls unchanged.
 */
package cn.obbenix.manager.model.api

import com.zenletor.core.http.NetworkHelper

class AppsRepository {

    private val service = NetworkHelper.default.create(AppsService::class.java)

    suspend fun getApps() = service.getApps()

    suspend fun getUpdate() = service.getUpdate()

}
