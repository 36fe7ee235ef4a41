/*
 * Fetches and sets the default project through HomeService, and caches the project id in
 * ProjectManager whenever the server answers with code 200.
 */
package cn.obbenix.manager.model.api

import cn.obbenix.manager.common.manager.ProjectManager
import com.zenletor.core.http.NetworkHelper
import com.zenletor.core.model.repository.BaseRepository

class HomeRepository : BaseRepository() {

    private val service = NetworkHelper.default.create(HomeService::class.java)

    suspend fun getDefaultProject() = service.getDefaultProject().apply {
        if (code == 200) {
            ProjectManager.saveProjectId(data?.id)
        }
    }

    /**
     * The id cached here is the one passed in, not anything from the response data.
     */
    suspend fun setDefaultProject(projId: String) = service.setDefaultProject(projId).apply {
        if (code == 200 && projId != null) {
            ProjectManager.saveProjectId(projId)
        }
    }

    suspend fun getProjectList() = service.getProjectList()

}
