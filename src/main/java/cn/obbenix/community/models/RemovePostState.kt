/*
 * Removes the post with the given id from the Orbit state's list by reducing to an edited copy of
 * that list, and returns without reducing when no post has that id.
 */
package cn.obbenix.community.models

import android.util.Log
import cn.obbenix.community.contract.PostsContract

import org.orbitmvi.orbit.syntax.Syntax
import java.util.NoSuchElementException

suspend fun RemovePostState(
    syntax: Syntax<PostsContract.State, PostsContract.Effect>,
    postId: Long
) {
    val removedPost = try {
        syntax.state.posts.first { it.postId == postId }
    } catch (e: NoSuchElementException) {
        null
    } ?: return

    val posts = syntax.state.posts.map { it.copy() }.toMutableList()
    // remove drops the first element equal to removedPost, so it depends on equality, not
    // identity, with the copies.
    posts.remove(removedPost)
    syntax.reduce {
        state.copy(
            posts = posts
        )
    }
    Log.e("TAG", "removePost: ${syntax.state.posts}")
}
