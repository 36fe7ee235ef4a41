package cn.obbenix.community.models

import android.util.Log
import cn.obbenix.community.contract.PostsContract
import effect.PostsEffect
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce
import java.util.NoSuchElementException

suspend fun RemovePostState(
    syntax: SimpleSyntax<PostsContract.State, PostsEffect>,
    postId: Long
) {
    // An unknown postId leaves the state untouched.
    val removedPost = try {
        syntax.state.posts.first { it.postId == postId }
    } catch (e: NoSuchElementException) {
        null
    } ?: return

    val posts = syntax.state.posts.map { it.copy() }.toMutableList()
    // The list holds copies, so removal goes by equals and drops the first matching post.
    posts.remove(removedPost)
    syntax.reduce {
        state.copy(
            posts = posts
        )
    }
    Log.e("TAG", "removePost: ${syntax.state.posts}")
}
