package cn.obbenix.manager.model.api

import cn.obbenix.app.login.pojo.AccountsBean
import cn.obbenix.app.login.pojo.DefaultRoleBean
import cn.obbenix.app.login.pojo.ProductVersionConfig
import cn.obbenix.manager.model.pojo.Account
import cn.obbenix.manager.model.pojo.AuthInfo
import com.zenletor.core.http.HttpResponse
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface LoginService {

    @FormUrlEncoded
    @POST("uaa/oauth/token")
    suspend fun oauthToken(@FieldMap params: Map<String, Any?>): HttpResponse<Map<String, String>>

    @GET("uaa/accounts/info")
    suspend fun getAccount(): HttpResponse<Account>

    @FormUrlEncoded
    @POST("uaa/ocr/idCard/result")
    suspend fun getAuthInfoByOCR(@FieldMap params: Map<String, Any?>): HttpResponse<AuthInfo>

    /**
     * Posted as a request body through the configured converter, not form-encoded like the OCR and
     * token calls.
     */
    @POST("uaa/accounts/real_auth")
    suspend fun realNameAuth(@Body params: Any): HttpResponse<Any>

    @POST("uaa/oauth/qrcode/auth")
    suspend fun loginByQR(@Body params: Any): HttpResponse<Any>

    @GET("uaa/accounts/role/default")
    suspend fun getDefaultRole(): HttpResponse<DefaultRoleBean>

    @POST("uaa/accounts/role/switch")
    suspend fun switchOrg(@Body params: Any): HttpResponse<DefaultRoleBean>

    @GET("uaa/accounts/bank")
    suspend fun getAccounts(): HttpResponse<AccountsBean>

    @GET("basic/product/version/config")
    suspend fun getProductVersionConfig(): HttpResponse<ProductVersionConfig>
}
