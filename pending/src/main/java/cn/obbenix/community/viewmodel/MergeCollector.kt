/*
 * Rebuilds the post-detail item list from each value it receives and forwards the list, paired
 * with the comments wrapper, to the downstream collector. A pair of post and comments places or
 * replaces the post item before merging comments, while a bare wrapper merges comments against the
 * post already listed. Background-colour side effects go out on the main dispatcher, and unless
 * post status is 20 only the post item survives.
 */
package cn.obbenix.community.viewmodel

import android.graphics.Color
import cn.obbenix.community.contract.PostDetailContract.CommunityCommentHeader
import cn.obbenix.community.pojo.CommentsWrapper
import cn.obbenix.community.pojo.CommunityBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import postdetail.PostDetailAction
import postdetail.PostDetailState
import postdetail.PostListItem
import user.UserManager

// Item types: 0 post, 1 comment header, 2 comment, 3 empty comments
class MergeCollector(
    private val collector: FlowCollector<Pair<List<PostListItem>, CommentsWrapper?>>,
    private val intentScope: SimpleSyntax<PostDetailState, PostDetailAction>,
    private val clearExisting: Boolean,
    private val viewModel: PostDetailViewModel
) : FlowCollector<Any?> {

    /**
     * This works on a copy of the current state items and does not reduce state here, so only the
     * downstream collector sees the rebuilt list.
     */
    override suspend fun emit(value: Any?) {
        val newItems = intentScope.state.items.toMutableList()

        if (clearExisting) {
            newItems.clear()
        }
        // The wrapper comes from the pair's second element or from the value itself; any other
        // shape leaves it null, and null is forwarded.
        val commentsWrapper: CommentsWrapper? =
            if (value is Pair<*, *>) value.second as? CommentsWrapper else value as? CommentsWrapper
        if (value is Pair<*, *>) {
            val postDetail = value.first as? CommunityBean.Post?
            PostDetailViewModel.setPost(viewModel, postDetail)
            postDetail?.let { detail ->
                if (detail.personId == UserManager.getInstance().getPersonalInfo()?.userVO?.personId) {
                    // The post is flagged as deletable when its author id equals the signed-in
                    // user's id; otherwise the flag is left as it came.
                    detail.showDelete = true
                }
                // The post is found by data type rather than type code and is replaced in place so
                // its position stays; if there is none, it is appended.
                val postIndex = newItems.indexOfFirst { it.data is CommunityBean.Post }
                if (postIndex == -1) {
                    newItems.add(PostListItem(0, detail))
                } else {
                    newItems[postIndex] = PostListItem(0, detail)
                }
            }
            commentsWrapper?.let { wrapper ->
                val commentHeaderIndex = newItems.indexOfFirst { it.type == 1 }
                val commentIndex = newItems.indexOfFirst { it.type == 2 }
                // The header count comes from the post's statistics rather than the wrapper's
                // totalCount, and it may be null.
                val commentHeader: CommunityCommentHeader =
                    CommunityCommentHeader(postDetail?.interactiveStatisticVO?.commentCount)
                if (wrapper.totalCount != 0) {
                    if (commentHeaderIndex == -1) {
                        newItems.add(PostListItem(1, commentHeader))
                    } else {
                        newItems[commentHeaderIndex] = PostListItem(1, commentHeader)
                    }
                    // New comments are appended after any existing type-2 items instead of
                    // replacing them, so repeated wrappers extend the list.
                    newItems.addAll(wrapper.list?.map { PostListItem(2, it) } ?: emptyList())
                    // withContext suspends until the side effect is posted, so forwarding always
                    // comes after it.
                    withContext(Dispatchers.Main) {
                        intentScope.postSideEffect(
                            PostDetailAction.SetBackgroundColor(
                                Color.parseColor("#F6F6F6")
                            )
                        )
                    }
                } else {
                    // With no comments, the header and every comment item are removed, then a
                    // fresh header and a single empty marker are appended, giving post, header,
                    // empty.
                    if (commentHeaderIndex != -1) {
                        newItems.removeAt(commentHeaderIndex)
                    }
                    if (commentIndex != -1) {
                        newItems.removeAll { it.type == 2 }
                    }
                    newItems.add(PostListItem(1, commentHeader))
                    val emptyCommentIndex = newItems.indexOfFirst { it.type == 3 }

                    if (emptyCommentIndex != -1) {
                        newItems.removeAt(emptyCommentIndex)
                    }
                    newItems.add(PostListItem(3))
                    withContext(Dispatchers.Main) {
                        intentScope.postSideEffect(PostDetailAction.SetBackgroundColor(Color.WHITE))
                    }
                }
            }
        } else {
            // A bare wrapper keeps the current post and reads the comment count from the type-0
            // item already in the list.
            commentsWrapper?.let { wrapper ->
                val postIndex = newItems.indexOfFirst { it.type == 0 }
                val postDetail = newItems[postIndex].data as? CommunityBean.Post

                val commentsWrapper: CommentsWrapper = wrapper
                val commentHeaderIndex = newItems.indexOfFirst { it.type == 1 }
                val commentIndex = newItems.indexOfFirst { it.type == 2 }
                val commentHeader: CommunityCommentHeader =
                    CommunityCommentHeader(postDetail?.interactiveStatisticVO?.commentCount)
                // For example, items post, header, c1, c2 with a wrapper of totalCount 5 and list
                // c3, c4 give post, header, c1, c2, c3, c4, with the header replaced in place.
                if (commentsWrapper.totalCount != 0) {
                    if (commentHeaderIndex == -1) {
                        newItems.add(PostListItem(1, commentHeader))
                    } else {
                        newItems.set(commentHeaderIndex,PostListItem(1, commentHeader))

                    }
                    newItems.addAll(commentsWrapper.list?.map { PostListItem(2, it) } ?: emptyList())
                    withContext(Dispatchers.Main) {
                        intentScope.postSideEffect(
                            PostDetailAction.SetBackgroundColor(
                                Color.parseColor("#F6F6F6")
                            )
                        )
                    }
                } else {
                    if (commentHeaderIndex != -1) {
                        newItems.removeAt(commentHeaderIndex)
                    }
                    if (commentIndex != -1) {
                        newItems.removeAll { it.type == 2 }
                    }
                    newItems.add(PostListItem(1, commentHeader))

                    val emptyCommentIndex = newItems.indexOfFirst { it.type == 3 }

                    if (emptyCommentIndex != -1) {
                        newItems.removeAt(emptyCommentIndex)
                    }
                    newItems.add(PostListItem(3))
                    withContext(Dispatchers.Main) {
                        intentScope.postSideEffect(PostDetailAction.SetBackgroundColor(Color.WHITE))
                    }
                }
            }
        }

        // Unless the view model's post status is 20, every item except the post is removed,
        // whatever the branches above added.
        if (PostDetailViewModel.getPostStatus(viewModel) != 20) {
            val removeItems = newItems.filter {
                it.type != 0
            }
            newItems.removeAll(removeItems)
        }

        // The forwarded wrapper is the one extracted above and may be null.
        collector.emit(Pair(newItems, commentsWrapper))
    }
}
