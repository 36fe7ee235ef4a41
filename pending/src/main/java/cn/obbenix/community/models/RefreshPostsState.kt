package cn.obbenix.community.models

import cn.obbenix.community.contract.PostsContract
import cn.obbenix.community.pojo.CommunityBean
import effect.PostsEffect
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

// Posts a load status code: 0 = empty after refresh, 1 = empty after load more,
// 2 = fewer posts than a full page, 3 = a full page was loaded.
suspend fun RefreshPostsState(
    syntax: SimpleSyntax<PostsContract.State, PostsEffect>,
    isRefresh: Boolean,
    posts: List<CommunityBean.Post>,
    remotePosts: List<CommunityBean.Post>,
    viewModel: PostsViewModel,
) {
    if (isRefresh) {
        // Emptiness is judged on posts, not on the fetched remotePosts.
        if (posts.isEmpty()) {
            syntax.postSideEffect(
                PostsEffect.LoadStatus(
                    0
                )
            )
        } else {
            val remotePostSize = remotePosts.size
            // Only the fetched page is compared: with pageSizeOf 20, 15 remote posts give status 2
            // and 20 give 3.
            if (remotePostSize < viewModel.pageSizeOf) {
                syntax.postSideEffect(
                    PostsEffect.LoadStatus(
                        2
                    )
                )
            } else {
                syntax.postSideEffect(
                    PostsEffect.LoadStatus(
                        3
                    )
                )
            }
        }
        // Sent on every refresh, after the load status, whatever that status was.
        syntax.postSideEffect(
            PostsEffect.RefreshFinished(
                true
            )
        )
    } else { // loadMore
        // An empty load more stops here with status 1 and skips the page-size check.
        if (posts.isEmpty()) {
            syntax.postSideEffect(
                PostsEffect.LoadStatus(
                    1
                )
            )
            return
        }
        val remotePostSize = remotePosts.size
        if (remotePostSize < viewModel.pageSizeOf) {
            syntax.postSideEffect(
                PostsEffect.LoadStatus(
                    2
                )
            )
        } else {
            syntax.postSideEffect(
                PostsEffect.LoadStatus(
                    3
                )
            )
        }
    }
}
