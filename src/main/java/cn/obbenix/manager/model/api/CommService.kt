package cn.obbenix.manager.model.api

import cn.obbenix.manager.model.pojo.Profession
import cn.obbenix.manager.model.pojo.QRCode
import com.zenletor.core.http.HttpResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface CommService {

    /**
     * Bodies are typed Any so the repositories can pass plain maps.
     */
    @POST("uaa/accounts/phoneNumber/update")
    suspend fun updatePhoneNumber(@Body params: Any): HttpResponse<Any>

    @POST("uaa/sms/code")
    suspend fun sendSmsCode(@Body params: Any): HttpResponse<Map<String, String>>

    /**
     * verifyCode and checkCanSendSms use the same path; verifyCode also adds the code to the
     * query.
     */
    @GET("uaa/sms/code/status")
    suspend fun verifyCode(@QueryMap params: Map<String, String>): HttpResponse<Any>

    @GET("uaa/sms/code/status")
    suspend fun checkCanSendSms(@QueryMap params: Map<String, Any>): HttpResponse<Map<String, String>>

    @POST("basic/cmp/qr/decode")
    suspend fun decodeQRCode(@Body params: Any): HttpResponse<QRCode>

    @POST("basic/sysEmail/sendEmail")
    suspend fun advice(@Body params: Any): HttpResponse<Any>

    @GET("basic/profession/listAll")
    suspend fun getProfessions(): HttpResponse<List<Profession>>

}
