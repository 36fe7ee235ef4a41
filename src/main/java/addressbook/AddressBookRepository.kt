/*
 * Wraps AddressBookApi so callers pass typed arguments instead of raw request bodies. Most methods
 * forward their parameters unchanged and return the HttpResponse as received, with no error
 * handling or caching here. getSetting, saveSetting and getFeatureCodesV1 first build the small
 * map their endpoint expects. One Retrofit implementation is created on first use and shared by
 * every call on the instance.
 */
package addressbook

import base.BaseRepository
import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.frame.pojo.AddressBookHome
import cn.obbenix.frame.pojo.AddressBookNode
import cn.obbenix.frame.pojo.AddressBookSearch
import cn.obbenix.frame.pojo.AddressBookSearchResp
import cn.obbenix.frame.pojo.AddressBookV2FunctionResp
import cn.obbenix.frame.pojo.ProjectList
import cn.obbenix.user_services.pojo.FeatureCodesData
import network.ServiceCreator

class AddressBookRepository : BaseRepository() {

    /**
     * The API is built on the first request, not when the repository is constructed; Kotlin's
     * default synchronized lazy gives concurrent first calls the same instance.
     */
    private val api by lazy { createApi() }

    private fun createApi(): AddressBookApi {
        return ServiceCreator.create(AddressBookApi::class.java)
    }

    suspend fun searchDetail(params: Map<String, Any?>): HttpResponse<List<AddressBookSearch>?> {
        return api.searchDetail(params)
    }

    suspend fun getMyDepartment(): HttpResponse<AddressBookHome?> {
        return api.getMyDepartment()
    }

    suspend fun searchAddressBook(params: Map<String, Any?>): HttpResponse<AddressBookSearchResp?> {
        return api.searchAddressBook(params)
    }

    suspend fun deleteMember(params: Any, workspaceId: Long?): HttpResponse<Any> {
        return api.deleteMember(params, workspaceId)
    }

    suspend fun removePerson(params: Any): HttpResponse<Any> {
        return api.removePerson(params)
    }

    suspend fun getAddressBookDetail(params: Map<String, Any>): HttpResponse<AddressBookNode?> {
        return api.getAddressBookDetail(params)
    }

    suspend fun getResourceList(): HttpResponse<AddressBookV2FunctionResp?> {
        return api.getResourceList()
    }

    suspend fun getSetting(settingKey: String): HttpResponse<String?> {
        // Wraps the key in a one-entry map, so getSetting("theme") sends settingKey=theme as the
        // body.
        val keyParams = mapOf("settingKey" to settingKey)
        return api.getSetting(keyParams)
    }

    suspend fun getOrgTree(params: Map<String, Any>): HttpResponse<List<AddressBookNode>?> {
        return api.getOrgTree(params)
    }

    suspend fun getParticipatedWorkspaces(): HttpResponse<List<AddressBookNode>?> {
        return api.getParticipatedWorkspaces()
    }

    suspend fun getProjects(
        ouId: Long?,
        workspaceId: Long?,
    ): HttpResponse<List<ProjectList>?> {
        return api.getProjects(ouId, workspaceId)
    }

    suspend fun getFeatureCodes(workspaceId: Long?): HttpResponse<FeatureCodesData?> {
        return api.getFeatureCodes(workspaceId)
    }

    suspend fun getFeatureCodesV1(orgNodeId: Long?): HttpResponse<FeatureCodesData?> {
        // A null orgNodeId leaves the key out, so the body is an empty map rather than one holding
        // null; orgNodeId 5 gives {orgNodeId=5}.
        val params = buildMap<String, Any?> {
            orgNodeId?.also {
                put("orgNodeId", it)
            }
        }
        return api.getFeatureCodesV1(params)
    }

    suspend fun saveSetting(settingKey: String, settingValue: String): HttpResponse<Any> {
        // Both fields go in one body, so saveSetting("k", "v") sends settingKey=k and
        // settingValue=v.
        val params = buildMap<String, Any> {
            put("settingKey", settingKey)
            put("settingValue", settingValue)
        }
        return api.saveSetting(params)
    }
}
