/*
 * Builds a reducer that returns the current state with its list replaced by the given one.
 */
package cn.obbenix.community.viewmodel

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import postdetail.PostDetailState
import postdetail.PostListItem

class ReplaceListReducer(
    private val list: List<PostListItem>,
) : (SimpleContext<PostDetailState>) -> PostDetailState {
    override fun invoke(reduce: SimpleContext<PostDetailState>): PostDetailState {
        // The list is passed as the first argument of the state's copy.
        return reduce.state.copy(list)
    }
}
