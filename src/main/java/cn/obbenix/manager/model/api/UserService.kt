/*
 * Declares the Retrofit endpoints to update a profile, read a profile and read bank card info.
 */
package cn.obbenix.manager.model.api

import cn.obbenix.manager.model.pojo.User
import com.zenletor.core.http.HttpResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UserService {

    @POST("basic/cmp/info")
    suspend fun modifyUserInfo(
        @Body params: Any
    ): HttpResponse<Any>

    /**
     * Retrofit leaves a null query value out of the URL, so the default sends no id parameter.
     */
    @GET("basic/cmp/infoById")
    suspend fun getUserInfo(
        @Query("id") id: Long? = null
    ): HttpResponse<User>

    @GET("basic/cmp/backCardInfoByAcctId")
    suspend fun getBankInfo(
    ): HttpResponse<Any>
}
