package cn.obbenix.community.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import cn.obbenix.community.pojo.Comment
import cn.obbenix.community.pojo.CommentsWrapper
import cn.obbenix.community.pojo.SubComment
import cn.obbenix.community.repository.PostDetailRepository
import contract.PostDetailAction
import contract.PostDetailState
import contract.PostListItem
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container

class PostDetailViewModel(
    private val repository: PostDetailRepository,
    private val postId: Long,
    private val latitude: Double,
    private val longitude: Double,
    private val pageSize: Int
) : ViewModel(), ContainerHost<PostDetailState, PostDetailAction> {

    override val container = container<PostDetailState, PostDetailAction>(PostDetailState())

    private val pageIndex = AtomicInteger()

    fun loadComments(isRefresh: Boolean) = intent {
        // The block reruns whenever the container regains a subscriber, so each rerun fetches
        // again and, when not refreshing, advances the page again.
        repeatOnSubscription {
            val commentsFlow: Flow<CommentsWrapper> = if (isRefresh) {
                repository.refreshPost(postId, latitude, longitude).flatMapMerge {
                    // Paging restarts at page 1 each time refreshPost emits, and only then, so
                    // comments are requested after the post reloads.
                    pageIndex.set(1)
                    repository.getComments(postId, pageIndex.get(), pageSize)
                }
            } else {
                // The counter starts at 0, so the first load without refresh asks for page 1, the
                // next for page 2.
                pageIndex.set(pageIndex.get() + 1)
                repository.getComments(
                    postId = postId,
                    pageIndex = pageIndex.get(),
                    pageSize = pageSize
                )
            }
            commentsFlow
                .catch { Log.e("TAG", "loadComments: $it") }
                .map { wrapper ->
                    val items = if (isRefresh) emptyList<PostListItem>() else state.items
                    Pair(items, wrapper)
                }
                .flowOn(Dispatchers.Default)
                .collect { pair ->
                    reduce { state.withItems(pair.first) }
                }
        }
    }

    fun updateCommentLike(comment: Comment, type: Int) = intent {
        try {
            state.items.forEach { item ->
                if (item.payload is Comment) {
                    val commentItem = item.payload as Comment
                    // Two comments whose content ids are both null also match here.
                    if (commentItem.content?.id == comment.content?.id) {
                        val content = commentItem.content
                        // Only type 1 likes and adds one; any other type unlikes and subtracts
                        // one.
                        content?.commentLike = type == 1
                        content?.statistics?.apply {
                            likeCount = if (type == 1) likeCount + 1 else likeCount - 1
                        }
                    }
                }
            }
        } catch (e: NoSuchElementException) {
            return@intent
        }
        // Likes change the existing content objects in place without a reduce, so the view learns
        // of it only through this side effect.
        postSideEffect(PostDetailAction.PostPositionAction(-1))
    }

    fun refreshPostSubCommentItem(subComment: SubComment) = intent {
        flow<Comment> {
            // Finds the comment entry (item type 2) whose children contain the sub comment
            val index = state.items.indexOfFirst {
                if (it.type != 2) {
                    false
                } else {
                    val comment = it.payload as Comment?
                    val result =
                        comment?.children?.filter { it.content?.id == subComment.content?.id }
                    result?.isNotEmpty() == true
                }
            }
            // When no entry holds the sub comment, nothing is emitted and state stays as it is.
            if (index != -1) {
                val item = state.items[index].payload as Comment
                emit(item.copy())
            }
        }
            .map { state.items.toList() }
            .catch { Log.e("TAG", "refreshPostSubCommentItem: $it") }
            .collect { comments ->
                val exist = state.items
                println(exist)
                // The new list holds the same items, so state gets a new list instance even though
                // no entry changed.
                reduce { state.withItems(comments) }
            }
    }
}
