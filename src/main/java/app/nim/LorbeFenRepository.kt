package app.nim

import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.nim.api.pojo.LorbeFenEndRequest
import cn.obbenix.nim.api.pojo.LorbeFenInitiateInfo
import cn.obbenix.nim.api.pojo.LorbeFenInitiateRequest
import cn.obbenix.nim.api.pojo.LorbeFenUserInfo
import network.ServiceCreator

/**
 * Wraps LorbeFenApi with a service created lazily on first use, one per repository instance.
 */
class LorbeFenRepository {

    private val serviceLazy: Lazy<LorbeFenApi> = lazy { createService() }

    private val service: LorbeFenApi
        get() = serviceLazy.value

    suspend fun queryLorbeFenUser(
        phone: String
    ): HttpResponse<LorbeFenUserInfo> {
        // The phone number is sent as the only key of the body map.
        return service.queryScreenShareUser(mapOf("phone" to phone))
    }

    suspend fun initiateLorbeFen(
        params: LorbeFenInitiateRequest
    ): HttpResponse<LorbeFenInitiateInfo> {
        return service.initiateScreenShare(params)
    }

    suspend fun endLorbeFen(params: LorbeFenEndRequest): HttpResponse<Any> {
        return service.endScreenShare(params)
    }

    companion object {
        private fun createService(): LorbeFenApi {
            return ServiceCreator.create(LorbeFenApi::class.java)
        }
    }

}
