/*
 * Runs a single post's detail screen as an Orbit MVI container. Building it loads the post, then
 * its first page of comments, and turns both into a typed row list (0 post, 1 comments header, 2
 * comment, 3 empty), with side effects for loading, toasts and background colour. Later intents
 * page in more comments, apply likes, and insert or remove comments and sub comments. refresh and
 * loadComments share pageIndex, and row building reads the post and postStatus that refresh sets
 * before handleComments runs. Like and sub comment changes mutate objects already in the list and
 * then only ask the view to redraw.
 */
package cn.obbenix.community.viewmodel

import android.graphics.Color
import android.util.Log
import cn.obbenix.base.BaseViewModel
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.community.contract.PostDetailContract.CommunityCommentHeader
import cn.obbenix.community.pojo.Comment
import cn.obbenix.community.pojo.CommentsWrapper
import cn.obbenix.community.pojo.CommunityBean
import cn.obbenix.community.pojo.SubComment
import cn.obbenix.community.repositories.CommunityRepository
import cn.obbenix.services.flowex.requestFlow
import com.tencent.mmkv.MMKV
import contract.PageItem
import contract.PostDetailEffect
import contract.PostDetailState
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.viewmodel.container
import user.UserManager

/**
 * Scoped to one post: every repository call passes postId.
 */
class PostDetailViewModel(private val postId: Long) :
    BaseViewModel(),
    ContainerHost<PostDetailState, PostDetailEffect> {

    private val repository: CommunityRepository by lazy { CommunityRepository() }

    /**
     * Each comments request reads coordinates from this MMKV store, and the keys lat and lon fall
     * back to 0.0 when absent.
     */
    private val locationStore by lazy { MMKV.mmkvWithID("location") }

    internal val pageSize = 20

    /**
     * Next comments page, counted from 1. refresh resets it, and loadComments moves it forward, or
     * back again on failure.
     */
    private val pageIndex = AtomicInteger(1)

    /**
     * Status of the last loaded post. Only 20 shows the comments section and the grey background.
     */
    private var postStatus: Int? = 0

    var post: CommunityBean.Post? = null
        private set

    /**
     * Creating the container starts refresh(true), so the screen loads without an explicit call.
     */
    override val container: Container<PostDetailState, PostDetailEffect> =
        container(PostDetailState()) { refresh(true) }

    /**
     * Rows of the post, then (only for a post whose status is 20) the comments' header and the
     * comments, or the header and an empty row when it has none.
     */
    private suspend fun Syntax<PostDetailState, PostDetailEffect>.handleComments(commentsWrapper: CommentsWrapper, isRefresh: Boolean) {
        // Paging keeps the comment rows already shown and appends the new page, while a refresh
        // drops them. For example, 20 shown plus a page of 20 gives 40 rows of type 2.
        val comments = (if (isRefresh) emptyList() else state.pageList.filter { it.type == 2 }) +
            commentsWrapper.list.orEmpty().map { PageItem(2, it) }
        val rows = mutableListOf(PageItem(0, post))
        if (postStatus == 20) {
            rows.add(PageItem(1, CommunityCommentHeader(post?.interactiveStatisticVO?.commentCount)))
            if (comments.isEmpty()) rows.add(PageItem(3)) else rows.addAll(comments)
        }
        // The load state below compares the loaded comments with totalCount: 40 of 45 gives 1, 45
        // of 45 gives 3, and a null total counts as 0, so it gives 3.
        reduce { state.copy(pageList = rows) }
        // 3: every comment is loaded, 1: more may follow.
        postSideEffect(PostDetailEffect.LoadState(if (comments.size >= (commentsWrapper.totalCount ?: 0)) 3 else 1))
    }

    fun refresh(isRefresh: Boolean) = intent(registerIdling = false) {
        requestFlow { repository.postDetail(postId) }
            .flatMapConcat { post ->
                postStatus = post.postStatus
                pageIndex.set(1)
                // Page 1 is fetched only after the post arrives, and each result is paired with
                // that post for collect.
                requestFlow { repository.getComments(postId, pageIndex.get(), pageSize, latitude, longitude) }.map { post to it }
            }
            .catch { e ->
                postSideEffect(PostDetailEffect.HideLoading)
                if (e is ErrorResponse) {
                    // Error code 30100 means the post is gone; its message is shown either way.
                    // Other exceptions that are not ErrorResponse end the flow with no side effect.
                    if (e.code == 30100) {
                        postSideEffect(PostDetailEffect.ShowEmpty)
                    }
                    postSideEffect(PostDetailEffect.Toast(e.message ?: ""))
                }
            }
            .collect { (post, commentsWrapper) ->
                // The signed-in person may delete their own post.
                if (post.personId == UserManager.getInstance().getPersonalInfo()?.userVO?.personId) {
                    post.showDelete = true
                }
                this@PostDetailViewModel.post = post
                // post and postStatus are already set here because handleComments builds the post
                // row and the header from them.
                handleComments(commentsWrapper, true)
                postSideEffect(PostDetailEffect.HideLoading)
                if (postStatus == 20) {
                    withContext(Dispatchers.Main) {
                        postSideEffect(PostDetailEffect.BackgroundColor(Color.parseColor("#F6F6F6")))
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        postSideEffect(PostDetailEffect.BackgroundColor(Color.WHITE))
                    }
                }
            }
    }

    fun loadComments(isRefresh: Boolean) = intent {
        if (isRefresh) {
            // A refresh reload starts a separate refresh intent, which goes back to page 1.
            refresh(true)
            return@intent
        }
        // The next page of comments is appended to those shown.
        pageIndex.set(pageIndex.get() + 1)
        // For example, from page 2 this requests page 3; on failure it returns to 2, and
        // LoadState(1) lets the view ask again.
        requestFlow { repository.getComments(postId, pageIndex.get(), pageSize, latitude, longitude) }
            .catch {
                Log.e("TAG", "loadComments: $it")
                // The failed page is requested again by the next load.
                pageIndex.decrementAndGet()
                postSideEffect(PostDetailEffect.LoadState(1))
            }
            .collect { handleComments(it, false) }
    }

    /** The post as changed (liked, shared, edited) takes the post's row. */
    fun refreshPostState(post: CommunityBean.Post) = intent {
        this@PostDetailViewModel.post = post
        reduce { state.copy(pageList = state.pageList.map { if (it.type == 0) PageItem(0, post) else it }) }
    }

    fun updateCommentLike(comment: Comment, type: Int) = intent {
        state.pageList.forEach { item ->
            val commentItem = item.data as? Comment ?: return@forEach
            // Every shown comment with the same content id is changed in place. Type 1 likes and
            // adds one, any other type unlikes and subtracts one, and a null count is taken as 0.
            if (commentItem.content?.id == comment.content?.id) {
                val content = commentItem.content
                content?.commentLike = type == 1
                content?.statistics?.apply {
                    likeCount = if (type == 1) (likeCount ?: 0) + 1 else (likeCount ?: 0) - 1
                }
            }
        }
        // pageList itself is not replaced, so this effect is what makes the view redraw the
        // changed counts.
        postSideEffect(PostDetailEffect.NotifyItem(-1))
    }

    fun likeComment(comment: Comment, type: Int) = updateCommentLike(comment, type)

    fun likeSubComment(subComment: SubComment, type: Int) = intent {
        // The reply is matched by content id among its parent comment's children. With no parent
        // or no match nothing changes, but the redraw is still requested.
        parentOf(subComment)?.children?.find { it.content?.id == subComment.content?.id }?.content?.apply {
            commentLike = type == 1
            statistics?.apply { likeCount = (likeCount ?: 0) + if (type == 1) 1 else -1 }
        }
        postSideEffect(PostDetailEffect.NotifyItem(-1))
    }

    /** A new comment goes before the first comment shown; with none shown the page reloads. */
    fun insertComment(comment: Comment, position: Int) = intent {
        val commentIndex = state.pageList.indexOfFirst { it.type == 2 }
        // No comment row exists while the empty row shows or when the post's status is not 20, so
        // the whole page reloads instead.
        if (commentIndex == -1) {
            refresh(true)
            return@intent
        }
        // position counts from the first comment: with the post and header at 0 and 1, position 0
        // inserts at index 2.
        val list = state.pageList.toMutableList().apply { add(commentIndex + position, PageItem(2, comment)) }
        // The post's own count was raised by whoever posted the comment; the header's follows.
        val headerIndex = list.indexOfFirst { it.type == 1 }
        if (headerIndex != -1) {
            val header = (list[headerIndex].data as CommunityCommentHeader).copy()
            // A null header count starts from 0, so the first inserted comment shows 1.
            header.totalCount = (header.totalCount ?: 0L) + 1
            list[headerIndex] = PageItem(1, header)
        }
        reduce { state.copy(pageList = list) }
    }

    fun deleteComment(comment: Comment) = intent {
        // Matched by equality of the row's data, not by comment id.
        val index = state.pageList.indexOfFirst { it.data == comment }
        if (index != -1) removeAt(index)
    }

    fun removeCommentAt(position: Int) = intent {
        // position is an index into pageList, counting the post and header rows.
        removeAt(position)
    }

    private suspend fun Syntax<PostDetailState, PostDetailEffect>.removeAt(index: Int) {
        val list = state.pageList.toMutableList()
        list.removeAt(index)
        val headerIndex = list.indexOfFirst { it.type == 1 }
        if (headerIndex != -1) {
            // The header is rebuilt from the post's own commentCount rather than decremented, so
            // it shows whatever that count holds.
            list[headerIndex] = PageItem(1, CommunityCommentHeader(post?.interactiveStatisticVO?.commentCount))
            // The last comment gone, the empty row shows.
            if (list.none { it.type == 2 }) list.add(PageItem(3))
        }
        reduce { state.copy(pageList = list) }
    }

    fun deleteSubComment(subComment: SubComment) = intent {
        parentOf(subComment)?.let { parent ->
            if (parent.children?.removeAll { it.content?.id == subComment.content?.id } == true) {
                parent.childrenCount -= 1
            }
        }
        postSideEffect(PostDetailEffect.NotifyItem(-1))
    }

    fun refreshPostSubCommentItem(subComment: SubComment) = intent {
        // When no entry holds the sub comment, state stays as it is; else its rows bind again.
        if (parentOf(subComment) != null) reduce { state.copy(pageList = state.pageList.toList()) }
    }

    /** The comment shown that the sub comment answers (its content's topId). */
    private fun Syntax<PostDetailState, PostDetailEffect>.parentOf(subComment: SubComment) =
        state.pageList.mapNotNull { it.data as? Comment }
            .firstOrNull { it.content != null && it.content?.id == subComment.content?.topId }

    private val latitude: Double
        get() {
            return locationStore.decodeDouble("lat", 0.0)
        }

    private val longitude: Double
        get() {
            return locationStore.decodeDouble("lon", 0.0)
        }

    fun updateItem(type: Int, position: Int) = intent {
        // Only the position reaches the view.
        postSideEffect(PostDetailEffect.NotifyItem(position))
    }
}
