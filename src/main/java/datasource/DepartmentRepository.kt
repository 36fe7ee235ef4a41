package datasource

import base.BaseRepository
import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.frame.pojo.OrganizationTreeBean
import cn.obbenix.frame.pojo.ProjectTreeBean
import network.ServiceCreator
import retrofit2.http.Body
import retrofit2.http.POST

/** A unit's departments, as a tree (paths of ours: the app names none). */
interface DepartmentApi {
    @POST("/yoke/webApi/cmp/department/tree")
    suspend fun getOrganizationTree(@Body params: Any): HttpResponse<OrganizationTreeBean?>

    @POST("/yoke/webApi/cmp/department/project-tree")
    suspend fun getProjectTree(@Body params: Any): HttpResponse<ProjectTreeBean?>
}

class DepartmentRepository : BaseRepository() {
    private val api by lazy { ServiceCreator.create(DepartmentApi::class.java) }

    suspend fun getOrganizationTree(params: Map<String, Any?>) = api.getOrganizationTree(params)

    suspend fun getProjectTree(params: Map<String, Any?>) = api.getProjectTree(params)
}
