/*
 * Defines one Retrofit GET that loads a project's department tree, sending the id as the projId
 * query.
 */
package cn.obbenix.manager.model.api

import cn.obbenix.manager.model.pojo.ProjectDept
import com.zenletor.core.http.HttpResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface ProjectService {
    @GET("basic/projDept/getTreeByProjIdApp")
    suspend fun getTreeByProjIdApp(
        @Query("projId")
        projId: String
    ): HttpResponse<ProjectDept>
}
