/*
 * Adds one to the share count of the post at a given list position, then posts a
 * PostPositionAction side effect for that position. The post object is changed in place, with no
 * reduce call.
 */
package cn.obbenix.community.viewmodel

import cn.obbenix.community.pojo.CommunityBean
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import postdetail.PostDetailAction
import postdetail.PostDetailState

class IncrementShareCount(private val position: Int) {
    suspend operator fun invoke(context: SimpleSyntax<PostDetailState, PostDetailAction>) {
        // 获取帖子
        val post: CommunityBean.Post =
            context.state.items[position].data as? CommunityBean.Post ?: return // 帖子为空

        // 交互统计对象存在时分享数加一
        post.interactiveStatisticVO?.shareCount = (post.interactiveStatisticVO?.shareCount ?: 0L) + 1

        // 通知该位置的帖子已更新
        context.postSideEffect(PostDetailAction.PostPositionAction(position))
    }

}
