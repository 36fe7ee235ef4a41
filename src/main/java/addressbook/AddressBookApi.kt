/*
 * Declares the Retrofit endpoints for the address book: searching members, reading the
 * organization tree and details, user settings, workspace permission codes, projects, and removing
 * members. Each method is a suspend call that returns the server's HttpResponse envelope. Request
 * bodies are typed Any, so callers pass plain maps and the converter on the Retrofit instance
 * serializes them. The interface holds no state. AddressBookRepository obtains an implementation
 * through ServiceCreator.create and forwards its calls to it.
 */
package addressbook

import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.frame.pojo.AddressBookHome
import cn.obbenix.frame.pojo.AddressBookNode
import cn.obbenix.frame.pojo.AddressBookSearch
import cn.obbenix.frame.pojo.AddressBookSearchResp
import cn.obbenix.frame.pojo.AddressBookV2FunctionResp
import cn.obbenix.frame.pojo.ProjectList
import cn.obbenix.user_services.pojo.FeatureCodesData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit resolves paths that begin with a slash (getProjects, deleteMember, removePerson) from
 * the host root of the base URL, and the other paths relative to the base URL's path. When
 * workspaceId or ouId is null, Retrofit leaves that header or query parameter out of the request.
 */
interface AddressBookApi {
    /**
     *  搜索详情
     */
    @POST("yoke/webApi/cmp/addressbook/detail/search")
    suspend fun searchDetail(@Body params: Any): HttpResponse<List<AddressBookSearch>?>

    /**
     *  搜索成员列表
     */
    @POST("yoke/webApi/cmp/addressbook/search")
    suspend fun searchAddressBook(@Body params: Any): HttpResponse<AddressBookSearchResp?>

    /**
     *  获取资源/应用列表
     */
    @POST("yoke/webApi/cmp/addressbook/resource/list")
    suspend fun getResourceList(): HttpResponse<AddressBookV2FunctionResp?>

    /**
     *  查看设置
     */
    @POST("yoke/webApi/user/setting/get")
    suspend fun getSetting(@Body params: Any): HttpResponse<String?>

    /**
     *  获取组织树
     */
    @POST("yoke/webApi/cmp/addressbook/org-tree/list")
    suspend fun getOrgTree(@Body params: Any): HttpResponse<List<AddressBookNode>?>

    /**
     *  设置偏好
     */
    @POST("yoke/webApi/user/setting/save")
    suspend fun saveSetting(@Body params: Any): HttpResponse<Any>


    /**
     * 获取我的部门
     */
    @POST("yoke/webApi/cmp/addressbook/my-department")
    suspend fun getMyDepartment(): HttpResponse<AddressBookHome?>


    /**
     * 获取参与过的的工作台种类表
     */
    @POST("yoke/webApi/cmp/addressbook/participated-workspaces/list")
    suspend fun getParticipatedWorkspaces(): HttpResponse<List<AddressBookNode>?>


    /**
     * 获取通讯录详情
     */
    @POST("yoke/webApi/cmp/addressbook/detail")
    suspend fun getAddressBookDetail(@Body params: Any): HttpResponse<AddressBookNode?>


    /**
     * 获取工作台权限
     */
    @POST("yoke/webApi/cmp/permission/app/list")
    suspend fun getFeatureCodes(@Header("workspaceId") workspaceId: Long?): HttpResponse<FeatureCodesData?>

    /**
     * 获取工作台权限(v1)
     */
    @POST("yoke/webApi/cmp/permission/app/list/v1")
    suspend fun getFeatureCodesV1(@Body params: Any): HttpResponse<FeatureCodesData?>


    /**
     * 获取当前用户在当前工作台下可看到的项目
     */
    @GET("/yoke/webApi/contact/app/projectBU/project")
    suspend fun getProjects(
        @Query("organizationalUintId") ouId: Long?,
        @Header("workspaceId") workspaceId: Long?,
    ): HttpResponse<List<ProjectList>?>


    /**
     * 删除联系人
     */
    @POST("/yoke/webApi/organizational/enterprise/user/app/deleteMember")
    suspend fun deleteMember(
        @Body params: Any,
        @Header("workspaceId") workspaceId: Long?,
    ): HttpResponse<Any>


    /**
     * 踢出工作台
     */
    @POST("/yoke/webApi/workspace/removePersonByWorkspace")
    suspend fun removePerson(@Body params: Any): HttpResponse<Any>
}
