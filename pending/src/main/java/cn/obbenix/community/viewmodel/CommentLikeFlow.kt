/*
 * Adapts a Flow of Comment into a Flow of post-detail lists. Each comment it receives is mapped
 * into a full rebuilt list by CommentLikeCollector.
 */
package cn.obbenix.community.viewmodel

import cn.obbenix.community.pojo.Comment
import cn.obbenix.community.pojo.SubComment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import postdetail.PostDetailAction
import postdetail.PostDetailState
import postdetail.PostListItem

class CommentLikeFlow(
    private val upstream: Flow<Comment>,
    private val context: SimpleSyntax<PostDetailState, PostDetailAction>,
    private val subComment: SubComment,
    private val type: Int,
) : Flow<List<PostListItem>> {
    override suspend fun collect(collector: FlowCollector<List<PostListItem>>) {
        // Collection starts only when downstream collects, and each upstream comment produces one
        // list.
        upstream.collect(
            CommentLikeCollector<Comment>(
                collector,
                context,
                subComment,
                type
            )
        )
    }
}
