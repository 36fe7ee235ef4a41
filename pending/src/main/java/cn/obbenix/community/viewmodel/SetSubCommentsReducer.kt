/*
 * Returns a copy of the current PostDetailState with items swapped for the given list.
 * ReducerCollector passes it to reduce.
 */
package cn.obbenix.community.viewmodel

import org.orbitmvi.orbit.syntax.simple.SimpleContext
import postdetail.PostDetailState
import postdetail.PostListItem

class SetSubCommentsReducer(private val list: List<PostListItem>) {
    operator fun invoke(reduce: SimpleContext<PostDetailState>): PostDetailState {
        // 获取当前状态
        val currentState: PostDetailState = reduce.state
        // 用新的列表生成新状态
        return currentState.copy(items = list)
    }
}
