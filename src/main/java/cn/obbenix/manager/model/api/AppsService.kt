/*
 * Declares the Retrofit GET endpoints for the micro-app list and the app update check.
 */
package cn.obbenix.manager.model.api

import cn.obbenix.manager.model.pojo.Bench
import cn.obbenix.manager.model.pojo.Update
import com.zenletor.core.http.HttpResponse
import retrofit2.http.GET

interface AppsService {

    @GET("basic/microApp/appList")
    suspend fun getApps(): HttpResponse<Bench>

    /**
     * The terminal value is fixed in the path's query string.
     */
    @GET("basic/app/update?terminal=cmp")
    suspend fun getUpdate(): HttpResponse<Update>

}
