package cn.obbenix.app.login.repositories

import cn.obbenix.app.login.pojo.Category
import cn.obbenix.app.login.pojo.TeamCategory
import com.zenletor.core.http.HttpResponse
import com.zenletor.core.http.NetworkHelper
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The team category tree. The tree names no back-end path for it: these paths are made up (the
 * stand-in back-end serves them). [nodeId] is a node of the tree: the categories under it, or it.
 */
class TeamCategoryRepository {

    private interface TeamCategoryService {
        @GET("team/category/types")
        suspend fun loadTypes(@Query("type") type: Int, @Query("nodeId") nodeId: Long?): HttpResponse<List<Category>>

        @GET("team/category/detail")
        suspend fun loadCategory(@Query("type") type: Int, @Query("code") code: String?, @Query("nodeId") nodeId: Long?): HttpResponse<TeamCategory?>

        @GET("team/category/list")
        suspend fun loadTeamCategories(@Query("type") type: Int, @Query("nodeId") nodeId: Long?): HttpResponse<MutableList<TeamCategory>>

        @GET("team/category/hot")
        suspend fun loadHotList(): HttpResponse<MutableList<TeamCategory>>
    }

    private val service by lazy { NetworkHelper.default.create(TeamCategoryService::class.java) }

    suspend fun loadTypes(type: Int, nodeId: Long?) = service.loadTypes(type, nodeId)

    suspend fun loadCategory(type: Int, code: String?, nodeId: Long?) = service.loadCategory(type, code, nodeId)

    suspend fun loadTeamCategories(type: Int, nodeId: Long?) = service.loadTeamCategories(type, nodeId)

    suspend fun loadHotList() = service.loadHotList()
}
