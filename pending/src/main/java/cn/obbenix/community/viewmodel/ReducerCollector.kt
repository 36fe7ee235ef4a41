/*
 * Takes each item list emitted upstream and writes it into Orbit state through reduce with
 * SetSubCommentsReducer. Every emission replaces the whole items list.
 */
package cn.obbenix.community.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce
import postdetail.PostDetailAction
import postdetail.PostDetailState
import postdetail.PostListItem

// ReducerCollector 类收集并处理子评论列表
class ReducerCollector(private val context: SimpleSyntax<PostDetailState, PostDetailAction>) :
    FlowCollector<List<PostListItem>> {

    // 应用子评论的挂起函数
    private suspend fun applyComments(subCommentsContent: List<PostListItem>) {
        // The current list is read only so that it can be printed. It plays no part in the new
        // state.
        val originalList: List<PostListItem> = context.state.items

        println(originalList)
        // 使用 reduce() 将子评论列表写入状态
        context.reduce(SetSubCommentsReducer(subCommentsContent)::invoke) // 应用新的子评论列表
    }

    // 从流中发射子评论列表的挂起函数
    override suspend fun emit(value: List<PostListItem>) {
        applyComments(value) // 处理收集到的子评论列表
    }
}
