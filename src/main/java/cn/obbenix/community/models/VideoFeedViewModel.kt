package cn.obbenix.community.models

import cn.obbenix.base.BaseViewModel
import cn.obbenix.community.contract.VideoFeedContract
import cn.obbenix.community.pojo.CommunityBean
import cn.obbenix.community.repositories.CommunityRepository
import cn.obbenix.services.flowex.requestFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/**
 * The short video list: the posts it was opened with (or the opened post), then page after page of
 * the video posts that follow it in its feed (channel, topic or person).
 */
class VideoFeedViewModel(
    private val postId: Long,
    private val sourceFrom: Int,
    private val channelCode: String?,
    private val userId: Long,
    private val extra: Map<String, Any?>,
) : BaseViewModel(), ContainerHost<VideoFeedContract.State, VideoFeedContract.Effect> {

    override val container: Container<VideoFeedContract.State, VideoFeedContract.Effect> =
        container(VideoFeedContract.State())

    private val repository by lazy { CommunityRepository() }

    private val pageSize = 10

    /** The load that failed last, run again by retryRequestPost. */
    private var failed: (() -> Unit)? = null

    /**
     * The first load shows [posts] (the last one is the one opened) or, without them, the post
     * [postId]; later loads append the next page after the last post shown.
     */
    fun setPosts(isRefresh: Boolean, posts: List<CommunityBean.Post>? = null): Job = intent {
        if (isRefresh && !posts.isNullOrEmpty()) {
            reduce { VideoFeedContract.State(posts, posts) }
            return@intent
        }
        if (isRefresh) {
            requestFlow { repository.postDetail(postId) }
                .catch { failed = { setPosts(true) }; postSideEffect(VideoFeedContract.Effect.LoadFailed) }
                .collect { reduce { VideoFeedContract.State(listOf(it), listOf(it)) } }
            return@intent
        }
        repository.postList(
            mapOf(
                "searchAfter" to state.posts.lastOrNull()?.postId?.toString(), "pageSize" to pageSize,
                "sourceFrom" to sourceFrom, "channelCode" to channelCode, "userId" to userId,
                "topicId" to extra["topicId"], "topicName" to extra["topicName"], "mediaType" to "video",
            )
        ).catch { failed = { setPosts(false) }; postSideEffect(VideoFeedContract.Effect.LoadFailed) }
            .collect { bean ->
                val more = bean.postUserItemList.orEmpty()
                reduce { state.copy(posts = state.posts + more, initPosts = null) }
                postSideEffect(VideoFeedContract.Effect.LoadMoreResult(more.size >= pageSize, more.size))
            }
    }

    fun retryRequestPost() {
        failed?.invoke()
    }

    /** The comment count of the post [postId] as its comments now stand. */
    fun updatePostCommentCount(postId: Long, count: Long) = intent {
        reduce {
            state.copy(initPosts = null, posts = state.posts.map {
                if (it.postId != postId) it
                else it.copy(interactiveStatisticVO = (it.interactiveStatisticVO ?: CommunityBean.InteractiveStatisticVO(postId)).copy(commentCount = count))
            })
        }
    }

    /** The post as liked or unliked takes its place in the list. */
    fun likeSideEffect(post: CommunityBean.Post, position: Int) = intent {
        if (position !in state.posts.indices) return@intent
        reduce { state.copy(initPosts = null, posts = state.posts.toMutableList().also { it[position] = post }) }
    }
}
