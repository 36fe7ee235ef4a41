package app.nim

import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.nim.api.pojo.RemoteAssistEndRequest
import cn.obbenix.nim.api.pojo.RemoteAssistInitiateInfo
import cn.obbenix.nim.api.pojo.RemoteAssistInitiateRequest
import cn.obbenix.nim.api.pojo.RemoteAssistUserInfo
import network.ServiceCreator

/**
 * Wraps RemoteAssistApi with a service created lazily on first use, one per repository instance.
 */
class RemoteAssistRepository {

    private val serviceLazy: Lazy<RemoteAssistApi> = lazy { createService() }

    private val service: RemoteAssistApi
        get() = serviceLazy.value

    suspend fun queryRemoteAssistUser(
        phone: String
    ): HttpResponse<RemoteAssistUserInfo> {
        // The phone number is sent as the only key of the body map.
        return service.queryScreenShareUser(mapOf("phone" to phone))
    }

    suspend fun initiateRemoteAssist(
        params: RemoteAssistInitiateRequest
    ): HttpResponse<RemoteAssistInitiateInfo> {
        return service.initiateScreenShare(params)
    }

    suspend fun endRemoteAssist(params: RemoteAssistEndRequest): HttpResponse<Any> {
        return service.endScreenShare(params)
    }

    companion object {
        private fun createService(): RemoteAssistApi {
            return ServiceCreator.create(RemoteAssistApi::class.java)
        }
    }

}
