package cn.obbenix.community.viewmodel

import android.graphics.Color
import cn.obbenix.base.BaseViewModel
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.community.pojo.Comment
import cn.obbenix.community.pojo.CommentsWrapper
import cn.obbenix.community.pojo.CommunityBean
import cn.obbenix.community.pojo.SubComment
import cn.obbenix.community.repositories.CommunityRepository
import com.tencent.mmkv.MMKV
import contract.PostDetailAction
import contract.PostDetailState
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class PostDetailViewModel(private val postId: Long) :
    BaseViewModel(),
    ContainerHost<PostDetailState, PostDetailAction> {

    private val repository: CommunityRepository by lazy { CommunityRepository() }

    private val locationStore by lazy { MMKV.mmkvWithID("location") }

    private val pageSize = 20

    private val pageIndex = AtomicInteger(1)

    private var postStatus: Int? = 0

    var post: CommunityBean.Post? = null
        private set

    override val container: Container<PostDetailState, PostDetailAction> =
        container(PostDetailState()) { refresh(true) }

    private fun handleComments(commentsWrapper: CommentsWrapper) = intent {
        reduce {
            // New comments are appended to the current list rather than replacing it.
            val oldList = state.commentsList.toMutableList()
            oldList.addAll(commentsWrapper.commentsList)
            state.copy(commentsList = oldList, isNew = false)
        }
    }

    fun refresh(isRefresh: Boolean) = intent(registerIdling = false) {
        repository.getPostDetail(postId, latitude, longitude)
            .flatMapConcat { post ->
                postStatus = post?.postStatus
                // Any status other than 20 is reported to the view
                if (postStatus != 20) {
                    // A null post also lands here, since a null status is not 20, and is reported
                    // as status 0.
                    postSideEffect(PostDetailAction.UpdatePostStatus(post?.postStatus ?: 0))
                }
                // Every refresh restarts paging, so comments are always fetched from page 1 with
                // 20 per page.
                pageIndex.set(1)
                repository.getComments(postId, pageIndex.get(), pageSize).map { post to it }
            }
            .catch { e ->
                if (e is ErrorResponse) {
                    // Error code 30100 means the post is gone. Other exceptions that are not
                    // ErrorResponse end the flow with no side effect.
                    if (e.code == 30100) {
                        postSideEffect(PostDetailAction.PostDeleted(true))
                    } else {
                        postSideEffect(PostDetailAction.ShowError(e.message ?: ""))
                    }
                }
            }
            .collect { (post, commentsWrapper) ->
                this@PostDetailViewModel.post = post
                handleComments(commentsWrapper)
                // Status 20 gets a light grey background and every other status gets white.
                if (postStatus == 20) {
                    withContext(Dispatchers.Main) {
                        postSideEffect(PostDetailAction.SetBackgroundColor(Color.parseColor("#F6F6F6")))
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        postSideEffect(PostDetailAction.SetBackgroundColor(Color.WHITE))
                    }
                }
            }
    }

    fun likeComment(comment: Comment, type: Int) = intent {
        postSideEffect(PostDetailAction.LikeComment(comment, type))
    }

    fun likeSubComment(subComment: SubComment, type: Int) = intent {
        postSideEffect(PostDetailAction.LikeSubComment(subComment, type))
    }

    fun deleteComment(comment: Comment) = intent {
        reduce {
            val oldList = state.commentsList.toMutableList()
            // Only the first equal comment is removed. If none matches, the list stays as it was.
            oldList.remove(comment)
            state.copy(commentsList = oldList, isNew = false)
        }
    }

    private val latitude: Double
        get() {
            // With no stored location, the coordinates fall back to 0.0.
            return locationStore.decodeDouble("lat", 0.0)
        }

    private val longitude: Double
        get() {
            return locationStore.decodeDouble("lon", 0.0)
        }

    fun updateItem(type: Int, position: Int) = intent {
        postSideEffect(PostDetailAction.UpdateItem(position, type))
    }

    fun removeCommentAt(position: Int) = intent {
        reduce {
            val oldList = state.commentsList.toMutableList()
            // The position must be inside the current list, or removeAt throws.
            oldList.removeAt(position)
            state.copy(commentsList = oldList, isNew = false)
        }
    }

    fun deleteSubComment(subComment: SubComment) = intent {
        postSideEffect(PostDetailAction.DeleteSubComment(subComment))
    }

}
