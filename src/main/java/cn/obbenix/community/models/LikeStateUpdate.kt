package cn.obbenix.community.models

import cn.obbenix.community.contract.PostsContract
import org.orbitmvi.orbit.syntax.Syntax

/** Shows the like state and like count that another page gave the post [postId] (type 1: a post). */
class LikeStateUpdate(private val type: Int, private val isLikeUp: Boolean, private val count: Long, private val postId: Long) {
    suspend operator fun invoke(syntax: Syntax<PostsContract.State, PostsContract.Effect>, state: PostsContract.State) {
        if (type != 1) return
        val posts = state.posts.map { post ->
            if (post.postId != postId) post
            else post.copy(postLike = isLikeUp, interactiveStatisticVO = post.interactiveStatisticVO?.copy(likeCount = count))
        }
        syntax.reduce { state.copy(posts = posts) }
    }
}
