/*
 * Rewrites the post-detail list when a reply's like changes. For each value from upstream, which
 * must be a Comment, it finds the top-level comment item with the same content id. It then finds
 * the child whose content id matches subComment, sets its like flag, and moves its like count by
 * one. The rebuilt list is emitted to the wrapped collector. Type 1 means like and any other type
 * means unlike.
 */
package cn.obbenix.community.viewmodel

import cn.obbenix.community.pojo.Comment
import cn.obbenix.community.pojo.SubComment
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import postdetail.PostDetailAction
import postdetail.PostDetailState
import postdetail.PostListItem

class CommentLikeCollector<T>(
    private val collector: FlowCollector<List<PostListItem>>,
    private val context: SimpleSyntax<PostDetailState, PostDetailAction>,
    private val subComment: SubComment,
    private val type: Int,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val comment = (value as Comment)
        // Copying each item into a new mutable list lets entries be replaced without changing the
        // list held in state.
        val originList = context.state.list.map { it.copy() }.toMutableList()
        // Item type 2 holds a comment
        val commentIndex = originList.indexOfFirst {
            (it.type == 2) && ((it.data as Comment?)?.content?.id == comment.content?.id)
        }
        if (commentIndex == -1) {
            // If no comment matches, the copied list is still emitted unchanged, so each upstream
            // value yields exactly one emission.
            return collector.emit(originList)
        }
        val nestedList =
            comment.children?.map { it.copy() }?.toMutableList()
        // This is -1 both when the comment has no children and when no child matches, and then
        // only the list entry is replaced.
        val nestIndex = nestedList?.indexOfFirst { it.content?.id == subComment.content?.id } ?: -1
        if (nestIndex != -1) {
            val nestComment =
                nestedList?.get(nestIndex)?.copy()?.apply {
                    val latestContent = content?.copy()
                    latestContent?.commentLike = type == 1
                    val statistics = latestContent?.statistics?.copy()?.apply {
                        // Type 1 adds one and any other type subtracts one, so a count of 5
                        // becomes 6 or 4.
                        likeCount = if (type == 1) likeCount.plus(1) else likeCount.minus(1)
                    }
                    latestContent?.statistics = statistics
                    this.content = latestContent
                }
            nestComment?.let { nestedList?.set(nestIndex, nestComment) }
        }
        // This writes into the incoming comment object itself, which then replaces the state's
        // entry for that comment.
        comment.children = nestedList
        originList[commentIndex] = PostListItem(2, comment)
        collector.emit(originList)
    }
}
