package cn.obbenix.community.models

import cn.obbenix.community.contract.PostsContract
import cn.obbenix.community.pojo.CommunityBean
import org.orbitmvi.orbit.syntax.Syntax

// Posts a load status code: 0 = empty after refresh, 1 = empty after load more,
// 2 = fewer posts than a full page, 3 = a full page was loaded.
suspend fun RefreshPostsState(
    syntax: Syntax<PostsContract.State, PostsContract.Effect>,
    isRefresh: Boolean,
    posts: List<CommunityBean.Post>,
    remotePosts: List<CommunityBean.Post>,
    viewModel: PostsViewModel,
) {
    if (isRefresh) {
        // Emptiness is judged on posts, not on the fetched remotePosts.
        if (posts.isEmpty()) {
            syntax.postSideEffect(
                PostsContract.Effect.RefreshState(
                    0
                )
            )
        } else {
            val remotePostSize = remotePosts.size
            // Only the fetched page is compared: with pageSize 20, 15 remote posts give status 2
            // and 20 give 3.
            if (remotePostSize < viewModel.pageSize) {
                syntax.postSideEffect(
                    PostsContract.Effect.RefreshState(
                        2
                    )
                )
            } else {
                syntax.postSideEffect(
                    PostsContract.Effect.RefreshState(
                        3
                    )
                )
            }
        }
    } else { // loadMore
        // An empty load more stops here with status 1 and skips the page-size check.
        if (posts.isEmpty()) {
            syntax.postSideEffect(
                PostsContract.Effect.RefreshState(
                    1
                )
            )
            return
        }
        val remotePostSize = remotePosts.size
        if (remotePostSize < viewModel.pageSize) {
            syntax.postSideEffect(
                PostsContract.Effect.RefreshState(
                    2
                )
            )
        } else {
            syntax.postSideEffect(
                PostsContract.Effect.RefreshState(
                    3
                )
            )
        }
    }
}
