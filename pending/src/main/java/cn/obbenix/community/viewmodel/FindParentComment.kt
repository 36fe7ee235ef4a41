/*
 * Finds the top-level comment that a sub-comment belongs to and emits it, or null, into a flow
 * collector. It takes the state items of type 2, casts each one to Comment, and picks the first
 * whose content id equals the sub-comment's topId.
 */
package cn.obbenix.community.viewmodel

import cn.obbenix.community.pojo.Comment
import cn.obbenix.community.pojo.SubComment
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import postdetail.PostDetailAction
import postdetail.PostDetailState

class FindParentComment(
    private val context: SimpleSyntax<PostDetailState, PostDetailAction>,
    private val subComment: SubComment
) {    suspend operator fun invoke(collector: FlowCollector<Comment?>) {
        var comment: Comment? = null
        // first throws NoSuchElementException when nothing matches, and catching it leaves comment
        // null, so the collector always receives one value.
        try {
            comment = context.state.items
                .filter { it.itemType == 2 } // 过滤出评论类型
                .map{ it.data as Comment } // 转换为评论对象
                .first { it.content != null && it.content?.id == subComment.content?.topId } // 找到匹配的评论
        } catch (e: NoSuchElementException) {
            // 未找到匹配评论，保持为 null
        }
        collector.emit(comment) // 发射找到的评论，未找到时为 null
    }
}
