package cn.obbenix.app.login.repositories

import cn.obbenix.app.login.pojo.IdentityInfo
import com.zenletor.core.http.HttpResponse
import com.zenletor.core.http.NetworkHelper
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The user's identities and a team leader's team. */
class RoleRepository {

    @JvmSuppressWildcards
    private interface RoleService {
        @GET("uaa/accounts/identities")
        suspend fun getIdentities(): HttpResponse<List<IdentityInfo>>

        @POST("uaa/accounts/identity")
        suspend fun createIdentity(@Body params: Map<String, Any?>): HttpResponse<IdentityInfo>

        @POST("team/info")
        suspend fun submitTeamInfo(@Body params: Map<String, Any?>): HttpResponse<Any>
    }

    private val service by lazy { NetworkHelper.default.create(RoleService::class.java) }

    suspend fun getIdentities() = service.getIdentities()

    suspend fun createIdentity(identityType: Int) = service.createIdentity(mapOf("identityType" to identityType))

    suspend fun submitTeamInfo(teamId: Long, teamTypes: List<Any?>, teamName: String?) =
        service.submitTeamInfo(mapOf("teamId" to teamId, "teamTypes" to teamTypes, "teamName" to teamName))
}
