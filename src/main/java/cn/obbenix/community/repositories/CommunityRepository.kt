package cn.obbenix.community.repositories

import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.community.pojo.AchieveBean
import cn.obbenix.community.pojo.Comment
import cn.obbenix.community.pojo.CommentsDetailBean
import cn.obbenix.community.pojo.CommentsWrapper
import cn.obbenix.community.pojo.CommunityBean
import cn.obbenix.community.pojo.CommunityChannelsBean
import cn.obbenix.community.pojo.CommunityPicBean
import cn.obbenix.community.pojo.HotSpotBean
import cn.obbenix.community.pojo.OssFileBean
import cn.obbenix.community.pojo.RecruitAddressBean
import cn.obbenix.community.pojo.TopicBean
import cn.obbenix.community.pojo.TopicBrowseBean
import cn.obbenix.community.pojo.TopicCommunityBean
import cn.obbenix.community.pojo.WelcomeBean
import cn.obbenix.community.pojo.WorkspaceBean
import cn.obbenix.oss_services.OssEngineService
import cn.obbenix.services.ServiceLocator
import cn.obbenix.community_services.pojo.CommunityUnreadBean
import cn.obbenix.services.flowex.requestFlow
import com.zenletor.core.http.NetworkHelper
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CommunityApi {
    @GET("api/community/person/info")
    suspend fun getPersonalInfo(@Query("personId") personId: Long?): HttpResponse<CommunityBean.PersonalInfoVO>

    @POST("api/community/person/update")
    suspend fun updateProfile(@Body dto: Map<String, @JvmSuppressWildcards Any>): HttpResponse<Boolean>

    @GET("api/community/achieve/detail")
    suspend fun getAchieveDetail(@Query("achieveId") achieveId: Long): HttpResponse<AchieveBean>

    @GET("api/community/achieve/list")
    suspend fun getAchieveList(@Query("personId") personId: Long): HttpResponse<List<AchieveBean>>

    @GET("api/community/achieve/touch")
    suspend fun getAchieveByTouchChannel(@Query("touchChannel") touchChannel: Int): HttpResponse<AchieveBean>

    @GET("api/community/channel/list")
    suspend fun getChannels(): HttpResponse<List<CommunityChannelsBean>>

    @GET("api/community/welcome")
    suspend fun getWelcome(): HttpResponse<WelcomeBean>

    @GET("api/community/topic/browse")
    suspend fun getTopicBrowse(@Query("topicName") topicName: String): HttpResponse<TopicBrowseBean>

    @GET("api/community/topic/hot")
    suspend fun getTopList(): HttpResponse<List<HotSpotBean>>

    @POST("api/community/post/list")
    suspend fun postList(@Body params: Map<String, @JvmSuppressWildcards Any?>): HttpResponse<CommunityBean>

    @GET("api/community/topic/posts")
    suspend fun topicPosts(@Query("topicName") topicName: String, @Query("page") page: Int): HttpResponse<TopicCommunityBean>

    @GET("api/community/person/liked")
    suspend fun recommendPosts(@Query("page") page: Int, @Query("pageSize") pageSize: Int): HttpResponse<TopicCommunityBean>

    @GET("api/community/person/posts")
    suspend fun personPosts(@Query("personId") personId: Long, @Query("page") page: Int, @Query("pageSize") pageSize: Int): HttpResponse<TopicCommunityBean>

    @GET("api/community/post/detail")
    suspend fun postDetail(@Query("postId") postId: Long): HttpResponse<CommunityBean.Post>

    @POST("api/community/post/delete")
    suspend fun deletePost(@Body params: Map<String, @JvmSuppressWildcards Any?>): HttpResponse<Boolean>

    @POST("api/community/post/update")
    suspend fun updatePost(@Body post: CommunityBean.Post): HttpResponse<Boolean>

    @POST("api/community/like")
    suspend fun like(@Body params: Map<String, @JvmSuppressWildcards Any?>): HttpResponse<Boolean>

    @POST("api/community/comment/add")
    suspend fun addComment(@Body params: Map<String, @JvmSuppressWildcards Any>): HttpResponse<Comment>

    @POST("api/community/comment/delete")
    suspend fun deleteComment(@Body params: Map<String, @JvmSuppressWildcards Any?>): HttpResponse<Boolean>

    @GET("api/community/comment/replies")
    suspend fun getCommentDetail(@Query("commentId") commentId: Long?, @Query("page") page: Int): HttpResponse<CommentsDetailBean>
    @GET("api/community/message/unread")
    suspend fun getUnread(@Query("types") types: String): HttpResponse<List<CommunityUnreadBean>?>

    @POST("api/community/message/read")
    suspend fun markRead(@Body params: Map<String, String>): HttpResponse<Boolean>

    @GET("api/community/comment/list")
    suspend fun getComments(@Query("postId") postId: Long, @Query("page") page: Int, @Query("pageSize") pageSize: Int,
        @Query("lat") latitude: Double, @Query("lon") longitude: Double): HttpResponse<CommentsWrapper>

    @GET("api/community/topic/list")
    suspend fun topicList(@Query("page") page: Int, @Query("pageSize") pageSize: Int): HttpResponse<List<TopicBean>>

    @GET("api/community/topic/workspace")
    suspend fun workspaceTopics(): HttpResponse<List<TopicBean>>

    @GET("api/community/workspace/list")
    suspend fun workspaces(): HttpResponse<List<WorkspaceBean>>

    @POST("api/community/post/publish")
    suspend fun publish(@Body params: Map<String, @JvmSuppressWildcards Any?>): HttpResponse<Long>

    @POST("api/community/achieve/share")
    suspend fun shareAchievement(@Body params: Map<String, @JvmSuppressWildcards Any?>): HttpResponse<Any?>
}

/** The community's data from the back-end. */
class CommunityRepository {
    private val api by lazy { NetworkHelper.default.create(CommunityApi::class.java) }

    suspend fun getPersonalInfo(personId: Long?) = api.getPersonalInfo(personId)

    suspend fun updateProfile(dto: Map<String, Any>) = api.updateProfile(dto)

    suspend fun getAchieveDetail(achieveId: Long) = api.getAchieveDetail(achieveId)

    suspend fun getAchieveList(personId: Long) = api.getAchieveList(personId)

    suspend fun getAchieveByTouchChannel(touchChannel: Int) = api.getAchieveByTouchChannel(touchChannel)

    suspend fun fetchChannels() = api.getChannels()

    suspend fun fetchAchieve(touchChannel: Int) = api.getAchieveByTouchChannel(touchChannel)

    suspend fun fetchPersonalInfo() = api.getPersonalInfo(null)

    suspend fun fetchTopicBrowse(topicName: String) = api.getTopicBrowse(topicName)

    suspend fun fetchWelcome() = api.getWelcome()

    suspend fun getTopList() = api.getTopList()

    fun postList(params: Map<String, Any?>) = requestFlow { api.postList(params) }

    fun topicPosts(topicName: String, page: Int) = requestFlow { api.topicPosts(topicName, page) }

    fun communityTopics(page: Int, pageSize: Int) = requestFlow { api.recommendPosts(page, pageSize) }

    fun communityPosts(personId: Long, page: Int, pageSize: Int) = requestFlow { api.personPosts(personId, page, pageSize) }

    suspend fun postDetail(postId: Long) = api.postDetail(postId)

    fun deletePost(postId: Long) = requestFlow { api.deletePost(mapOf("postId" to postId)) }

    suspend fun updatePost(post: CommunityBean.Post) = api.updatePost(post)

    suspend fun like(params: Map<String, Any?>) = api.like(params)

    /** Likes the post, or takes the like back when it has one. */
    suspend fun likePost(post: CommunityBean.Post) =
        api.like(mapOf("businessId" to post.postId, "likeStatus" to if (post.postLike == true) 0 else 1, "likeContentType" to 1))

    suspend fun addComment(params: Map<String, Any>) = api.addComment(params)

    suspend fun deleteComment(commentId: Long) = api.deleteComment(mapOf("commentId" to commentId))

    suspend fun getCommentDetail(commentId: Long?, page: Int) = api.getCommentDetail(commentId, page)

    suspend fun getUnread(types: String) = api.getUnread(types)

    suspend fun markRead(params: Map<String, String>) = api.markRead(params)

    suspend fun getComments(postId: Long, page: Int, pageSize: Int, latitude: Double, longitude: Double) =
        api.getComments(postId, page, pageSize, latitude, longitude)

    suspend fun getTopicList(page: Int, pageSize: Int) = api.topicList(page, pageSize)

    suspend fun fetchTopics() = api.topicList(1, 10)

    suspend fun getWorkspaces() = api.workspaceTopics()

    /** The workspaces last fetched, by whose names a published post finds its project. */
    private var workspaces: List<WorkspaceBean> = emptyList()

    /** The project (workspace id) the last published post went to. */
    var projectId: Long? = null

    suspend fun fetchWorkspaces() = api.workspaces().also { workspaces = it.data.orEmpty() }

    /** Publishes a post (again, with [postId]): its text, place, pictures, voice and project. */
    suspend fun publishCommunity(content: String?, address: RecruitAddressBean?, pics: List<CommunityPicBean>?, voiceUrl: String?, duration: Long?, projectName: String?, postId: Long?): HttpResponse<Long> {
        projectId = workspaces.firstOrNull { it.workspaceName == projectName }?.workspaceId
        val media = pics.orEmpty().map { CommunityBean.ExtendContent(it.picPath, "image", imageSize = it.imgSize) } +
            listOfNotNull(voiceUrl?.let { CommunityBean.ExtendContent(it, "audio", duration = duration) })
        return api.publish(mapOf("postId" to postId, "content" to content, "address" to address, "extendContent" to media, "projectName" to projectName, "projectId" to projectId))
    }

    /** Puts the file in the object store (through the OSS service). */
    suspend fun photoSetOOS(path: String, ossPath: String) =
        ServiceLocator.getInstance().getService(OssEngineService::class.java)?.uploadImage(path, ossPath) {}?.let { OssFileBean(it, it) }

    /** The stored file's shown path: the object store's key is its URL. */
    fun photoSet(fileKey: String) = OssFileBean(fileKey, fileKey.ifEmpty { null })

    suspend fun shareToCircle(params: Map<String, Any?>) = api.shareAchievement(params)

    suspend fun shareAchievement(achieveId: Long, path: String) =
        api.shareAchievement(mapOf("achieveId" to achieveId, "extendContent" to listOf(CommunityBean.ExtendContent(photoSetOOS(path, "circle")?.fileKey, "image"))))
}
