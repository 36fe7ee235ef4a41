package app.nim

import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.nim.api.pojo.RemoteAssistInitiateInfo
import cn.obbenix.nim.api.pojo.RemoteAssistUserInfo
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Every path here starts with "/" and sits under pdm/webApi/screenShare. ImApiService mostly uses
 * relative "yoke/" paths instead.
 */
interface RemoteAssistApi {
    /**
     * 发起协助
     */
    @POST("/pdm/webApi/screenShare/initiate")
    suspend fun initiateScreenShare(@Body params: Any): HttpResponse<RemoteAssistInitiateInfo>

    /**
     * 结束协助
     */
    @POST("/pdm/webApi/screenShare/end")
    suspend fun endScreenShare(@Body params: Any): HttpResponse<Any>

    /**
     * 查询协助用户
     */
    @POST("/pdm/webApi/screenShare/queryUser")
    suspend fun queryScreenShareUser(@Body params: Any): HttpResponse<RemoteAssistUserInfo>
}
