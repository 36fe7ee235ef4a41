package repository

import base.BaseRepository
import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.frame.pojo.DepartmentDetail
import cn.obbenix.frame.pojo.Sector
import network.ServiceCreator
import retrofit2.http.Body
import retrofit2.http.POST

/** A department's detail, renaming, deletion and sub-departments (paths of ours: the app names none). */
interface SectorApi {
    @POST("/yoke/webApi/cmp/department/detail")
    suspend fun getDepartmentDetail(@Body params: Any): HttpResponse<DepartmentDetail>

    @POST("/yoke/webApi/cmp/department/rename")
    suspend fun updateNodeName(@Body params: Any): HttpResponse<Any>

    @POST("/yoke/webApi/cmp/department/delete")
    suspend fun deleteNodes(@Body params: Any): HttpResponse<Any>

    @POST("/yoke/webApi/cmp/department/add")
    suspend fun addSectorNode(@Body params: Any): HttpResponse<Any>

    @POST("/yoke/webApi/cmp/department/sector")
    suspend fun fetchSector(@Body params: Any): HttpResponse<Sector>
}

class SectorRepository : BaseRepository() {
    private val api by lazy { ServiceCreator.create(SectorApi::class.java) }

    suspend fun getDepartmentDetail(params: Map<String, Any?>) = api.getDepartmentDetail(params)

    suspend fun updateNodeName(params: Map<String, Any>) = api.updateNodeName(params)

    /** Deletes the departments of [nodeIds]; one that still holds members is refused (code 400). */
    suspend fun queryNodeIds(nodeIds: List<Long>) = api.deleteNodes(mapOf("nodeIds" to nodeIds))

    suspend fun addSectorNode(params: Map<String, Any?>) = api.addSectorNode(params)

    suspend fun fetchSector(nodeId: Long) = api.fetchSector(mapOf("nodeId" to nodeId))
}
