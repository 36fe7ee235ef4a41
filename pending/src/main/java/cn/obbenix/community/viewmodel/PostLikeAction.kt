/*
 * Toggles the like on the post at a given list position and tells the view to redraw that
 * position.
 */
package cn.obbenix.community.viewmodel

import cn.obbenix.community.pojo.CommunityBean
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import postdetail.PostDetailAction
import postdetail.PostDetailState

class PostLikeAction(
    private val position: Int,
    private val type: Int,
) {
    suspend operator fun invoke(context: SimpleSyntax<PostDetailState, PostDetailAction>) {
        // A position outside the list throws. A non-post item simply returns.
        val item = context.state.list[position]
        val post = item.data as? CommunityBean.Post ?: return
        // The post object in the current state is changed in place with no new list, which is why
        // a side effect is posted so the view refreshes.
        post.postLike = type == 1
        post.interactiveStatisticVO?.also {
            it.likeCount = if (type == 1) {
                (it.likeCount ?: 0L) + 1
            } else {
                (it.likeCount ?: 0L) - 1
            }
        }
        context.postSideEffect(PostDetailAction.PostPositionAction(position))
    }
}
