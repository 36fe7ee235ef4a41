/*
 * Wraps ProjectService so callers can fetch a project's department tree by project id without
 * creating the service themselves.
 */
package cn.obbenix.manager.model.api

import com.zenletor.core.http.NetworkHelper
import com.zenletor.core.model.repository.BaseRepository

class ProjectRepository : BaseRepository() {

    private val service = NetworkHelper
        .default
        .create(ProjectService::class.java)

    suspend fun getTreeByProjIdApp(
        projId: String
    ) =
        service.getTreeByProjIdApp(projId)
}
