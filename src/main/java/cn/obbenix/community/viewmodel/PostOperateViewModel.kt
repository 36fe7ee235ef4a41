/*
 * An Orbit MVI view model for the actions on one community post: fetching it, replying,
 * commenting, deleting, loading comments, liking, updating and sharing. Each public method opens
 * an intent and returns that intent's Job. Most of them wrap a CommunityRepository call in
 * requestFlow and turn failures into toast or dialog side effects. Results go to a collector, flow
 * or action object tied to the intent's syntax. Several helpers receive the view model itself,
 * which exposes its repository and counter as internal members.
 */
package cn.obbenix.community.viewmodel

import androidx.fragment.app.FragmentManager
import cn.obbenix.base.BaseViewModel
import cn.obbenix.base.adapter.MultiItemEntity
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.community.pojo.CommunityBean
import cn.obbenix.community.repositories.CommunityRepository
import cn.obbenix.services.flowex.requestFlow
import cn.obbenix.services.ServiceLocator
import config.AppConfig
import contract.PostOperateSideEffect
import contract.PostOperateState
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.sync.Mutex
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import session.SessionRepository
import java.util.concurrent.atomic.AtomicInteger

class PostOperateViewModel(
    fragmentManager: FragmentManager
) : BaseViewModel(), ContainerHost<PostOperateState, PostOperateSideEffect> {

    /**
     * The state starts as a default PostOperateState, and every intent below reduces into this
     * container or posts side effects through it.
     */
    override val container: Container<PostOperateState, PostOperateSideEffect> =
        container(PostOperateState())

    /**
     * This is nullable because the service locator may return no AppConfig. In that case every
     * environment check below fails and baseUrl keeps the production host.
     */
    private val appConfig: AppConfig? by lazy {
        ServiceLocator.getInstance().getService(AppConfig::class.java)
    }

    internal val communityRepository by lazy { CommunityRepository() }

    private val sessionRepository by lazy { SessionRepository() }

    private val mutex by lazy { Mutex() }

    internal var counter: AtomicInteger = AtomicInteger(1)

    fun fetchPost(post: CommunityBean.Post): Job = intent {
        fetchPostDetail(post = post)
    }

    // H5 host picked from the environment name of the app config
    private val baseUrl: String by lazy {
        // The checks use contains and run in order, so the first match wins. For example, an
        // environment named "dev-test" gets the dev host, and one named "prod" matches none and
        // keeps this default.
        var url = "https://activity-h5.site.example"
        if (appConfig?.environment()?.contains("dev") == true) {
            url = "https://dev-activity-h5.site.example"
        } else if (appConfig?.environment()?.contains("test") == true) {
            url = "https://test-activity-h5.site.example"
        } else if (appConfig?.environment()?.contains("pre") == true) {
            url = "https://pre-activity-h5.site.example"
        }
        url
    }

    fun replyComment(targetCommentId: Long?, targetCommentNickName: String?): Job = intent {
        replyCommentAction(
            targetCommentId = targetCommentId,
            targetCommentNickName = targetCommentNickName
        )
    }

    fun submitCommentIntent(
        post: CommunityBean.Post,
        targetCommentId: Long?,
        content: String?,
        extendContent: CommunityBean.ExtendContent?
    ): Job = intent {
        // The body always carries postId, or 0L when the post has none. The other keys are added
        // only when present: targetCommentId for a reply, content when it is not empty, and
        // extendContent wrapped in a one-element list. For example, a text reply sends postId,
        // targetCommentId and content.
        requestFlow {
            communityRepository.addComment(
                mutableMapOf<String, Any>(
                    "postId" to (post.postId ?: 0L)
                ).apply {
                    targetCommentId?.let {
                        put("targetCommentId", it)
                    }
                    if (!content.isNullOrEmpty()) {
                        put("content", content)
                    }
                    if (extendContent != null) {
                        put(
                            "extendContent",
                            listOf(extendContent)
                        )
                    }
                }
            )
        }.catch { e ->
            val errorResponse = e as? ErrorResponse ?: run {
                // Errors that are not an ErrorResponse show their raw message as a toast. The
                // return@catch ends the handler, so the code check below never sees them.
                postSideEffect(PostOperateSideEffect.ShowToast(e.message))
                return@catch
            }
            // Code 40000 gets a toast, any other code a dialog
            if (errorResponse.code == 40000) {
                postSideEffect(
                    PostOperateSideEffect.ShowToast(
                        errorResponse.message
                    )
                )
            } else {
                // The toast passes the message even when it is null, but the dialog needs a
                // non-null string and falls back to empty.
                postSideEffect(
                    PostOperateSideEffect.ShowErrorDialog(
                        errorResponse.message ?: ""
                    )
                )
            }
        }.collect(
            SubmitCommentCollector(
                post = post,
                syntax = this@intent
            )
        )
    }

    fun deleteComment(commentId: Long, comment: MultiItemEntity, post: CommunityBean.Post): Job =
        intent {
            // Every failure here, whatever its type, becomes a toast. The collector gets the
            // comment entity and the post together with the intent syntax.
            requestFlow { communityRepository.deleteComment(commentId) }
                .catch { postSideEffect(PostOperateSideEffect.ShowToast(it.message)) }
                .collect(
                    DeleteCommentCollector(
                        comment = comment,
                        post = post,
                        syntax = this@intent
                    )
                )
        }

    /**
     * postId may be null, and the action gets it unchanged along with this view model.
     */
    fun deletePost(postId: Long?): Job = intent {
        DeletePostAction(postId = postId, model = this@PostOperateViewModel)
    }

    fun loadComments(commentId: Long?, isRefresh: Boolean): Job = intent {
        // isRefresh and commentId are handed over as given. The action gets the view model for its
        // repository and counter.
        LoadCommentsAction(
            isRefresh = isRefresh,
            model = this@PostOperateViewModel,
            commentId = commentId
        )
    }

    fun likePost(businessId: Long, likeStatus: Int?, likeContentType: Int?, comment: MultiItemEntity?): Job = intent {
        updateLikeAction(
            businessId = businessId,
            likeStatus = likeStatus,
            likeContentType = likeContentType,
            viewModel = this@PostOperateViewModel,
            comment = comment
        )
    }

    fun updatePost(post: CommunityBean.Post, position: Int?): Job = intent {
        // The inner flowOn moves only the repository request onto Dispatchers.IO. The outer flowOn
        // covers what UpdatePostFlow adds on top, and collection stays in the intent's context.
        UpdatePostFlow(
            flow = requestFlow { communityRepository.updatePost(post) }
                .flowOn(Dispatchers.IO)
                .catch { postSideEffect(PostOperateSideEffect.ShowToast(it.message)) },
            viewModel = this@PostOperateViewModel,
            post = post
        ).flowOn(Dispatchers.Default)
            .collect(
                UpdatePostCollector(
                    post = post,
                    syntax = this@intent,
                    position = position
                )
            )
    }

    /**
     * This is private and is reached only through toggleLike, so position is null only on a call
     * that leaves it out. Request errors become toasts before LikePostFlow wraps the flow, so its
     * collector never sees them.
     */
    private fun likePostAction(data: CommunityBean.Post, position: Int? = null): Job = intent {
        LikePostFlow(
            flow = requestFlow { communityRepository.likePost(data) }
                .catch { postSideEffect(PostOperateSideEffect.ShowToast(it.message)) },
            viewModel = this@PostOperateViewModel,
            data = data
        ).collect(
            LikePostCollector(
                data = data,
                syntax = this@intent,
                position = position
            )
        )
    }

    /**
     * This returns the Job of the like intent, so a caller can cancel it or wait on it.
     */
    fun toggleLike(post: CommunityBean.Post, position: Int): Job = likePostAction(post, position)

    fun share(post: CommunityBean.Post): Job = intent {
        postSideEffect(PostOperateSideEffect.Share(post, "$baseUrl/community/detail?postId=${post.postId}"))
    }
}
