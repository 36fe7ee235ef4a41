/*
 * Writes each emitted batch of list items into the post-detail state, then, after a 100 ms pause,
 * passes the paired comments wrapper to PostDetailViewModel.commentsFlowOf.
 */
package cn.obbenix.community.viewmodel

import cn.obbenix.community.pojo.CommentsWrapper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce
import postdetail.PostDetailAction
import postdetail.PostDetailState
import postdetail.PostListItem

class CommentsCollector(
    private val intentScope: SimpleSyntax<PostDetailState, PostDetailAction>,
    private val viewModel: PostDetailViewModel
) : FlowCollector<Pair<List<PostListItem>, CommentsWrapper>> {
    /**
     * The first element replaces the item list through withItems, and the second is only
     * forwarded.
     */
    override suspend fun emit(value: Pair<List<PostListItem>, CommentsWrapper>) {
        intentScope.reduce {
            state.withItems(value.first)
        }
        delay(100)
        PostDetailViewModel.commentsFlowOf(viewModel,value.second)
    }
}
