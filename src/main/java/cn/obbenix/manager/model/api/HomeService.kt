/*
 * Declares Retrofit endpoints to list projects, fetch the default project and set the current one.
 */
package cn.obbenix.manager.model.api

import cn.obbenix.manager.model.pojo.WorkerProject
import com.zenletor.core.http.HttpResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface HomeService {

    @GET("basic/cmp/proj")
    suspend fun getProjectList(): HttpResponse<List<WorkerProject>>

    @POST("basic/cmp/default/project")
    suspend fun getDefaultProject(): HttpResponse<WorkerProject>

    /**
     * Choosing a project is a GET that carries projId as a query parameter.
     */
    @GET("basic/cmp/currentProj")
    suspend fun setDefaultProject(@Query("projId")projId: String): HttpResponse<String>

}
