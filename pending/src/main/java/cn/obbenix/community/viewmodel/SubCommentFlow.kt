package cn.obbenix.community.viewmodel

import cn.obbenix.community.pojo.Comment
import cn.obbenix.community.pojo.SubComment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import postdetail.PostDetailAction
import postdetail.PostDetailState
import postdetail.PostListItem

class SubCommentFlow(
    private val flow: Flow<Comment>,  // 输入的 flow，类型为 Comment
    private val context: SimpleSyntax<PostDetailState, PostDetailAction>,  // 上下文，用于处理 PostDetailState 和 action
    private val subComment: SubComment  // 要添加到 Comment 中的 SubComment
) : Flow<List<PostListItem>> {  // 返回一个 flow，类型为 List<PostListItem>

    /**
     * Nothing runs until collected. Each Comment from the source is turned into one full updated
     * items list, built from the state as it is at that moment.
     */
    override suspend fun collect(collector: FlowCollector<List<PostListItem>>) {
        // 自定义的 collector，来处理 flow 中的每个 Comment
        val appendCollector = AppendSubCommentCollector(collector, context, subComment)

        // 使用自定义 collector 收集 flow 中的 Comment
        flow.collect(appendCollector)

    }


}
