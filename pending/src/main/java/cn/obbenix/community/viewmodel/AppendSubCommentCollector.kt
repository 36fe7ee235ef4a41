package cn.obbenix.community.viewmodel

import cn.obbenix.community.contract.PostDetailContract
import cn.obbenix.community.pojo.Comment
import cn.obbenix.community.pojo.CommunityBean
import cn.obbenix.community.pojo.SubComment
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import postdetail.PostDetailAction
import postdetail.PostDetailState
import postdetail.PostListItem

class AppendSubCommentCollector(
    private val collector: FlowCollector<List<PostListItem>>,  // 输出的 flow 收集器，类型为 List<PostListItem>
    private val context: SimpleSyntax<PostDetailState, PostDetailAction>,  // 上下文，用于处理 PostDetailState 和 action
    private val subComment: SubComment  // 要添加到 Comment 中的 SubComment
) : FlowCollector<Comment> {  // 接收 Comment 类型的 flow

    /**
     * Builds a new items list instead of editing state. Every item, the matched comment, the post
     * and the header are copied before their counts change.
     */
    override suspend fun emit(value: Comment) {
        // Copy the Comment to avoid mutating the original object
        val clonedComment = value.copy()

        // 获取当前的 PostListItem 列表并逐项拷贝
        val originalList: MutableList<PostListItem> = context.state.items
            .map { it.copy() }  // 拷贝列表中的每个 PostListItem
            .toMutableList()  // 转换为 MutableList

        // 查找 originalList 中是否存在与 value 相同的 Comment（基于 commentID）
        val existingIndex = originalList.indexOfFirst {
            // Matches on content id. A null id on both sides also counts as a match.
            it.itemType == 2 && (it.data as Comment?)?.content?.id == clonedComment.content?.id
        }

        // 子评论数加一
        clonedComment.childrenCount = clonedComment.childrenCount + 1

        // 获取 clonedComment 的 children 字段并转为可变列表
        val childrenList = clonedComment.children?.toMutableList() ?: mutableListOf()

        // 如果 children 为空，则直接添加 subComment
        // 如果不为空，则将新的 subComment 添加到 children 的开头
        if (childrenList.isEmpty()) {
            childrenList.add(subComment)
        } else {
            // The newest sub-comment goes first. On an empty list both branches give the same
            // one-element list.
            childrenList.add(0, subComment)
        }

        // 更新 clonedComment 的 children 字段
        clonedComment.children = childrenList

        // 更新 originalList 中对应的 Comment
        if (existingIndex != -1) {
            // If the comment is not in the list, the list is still emitted with the post and
            // header counts raised.
            originalList[existingIndex] = PostListItem(2, clonedComment)  // 替换评论
        }

        // 查找帖子项的索引
        val commentCountIndex = originalList.indexOfFirst { it.itemType == 0 }

        // Type 0 is the post item, and only the first one is updated.
        if (commentCountIndex != -1) {
            // 拷贝 CommunityBean.Post
            val postItem = originalList[commentCountIndex].data as CommunityBean.Post
            val clonedPostItem = postItem.copy()

            // 更新评论数
            val clonedStatistics = clonedPostItem.interactiveStatisticVO?.copy()
            // The raised count goes into the copied statistics, so the previous object keeps its
            // value. For example, 5 becomes 6.
            val originalCommentCount = clonedPostItem.interactiveStatisticVO?.commentCount ?: 0.toLong()
            // With no statistics object, clonedStatistics is null, the count is not raised, and
            // the post copy is still written back.
            clonedStatistics?.commentCount = originalCommentCount + 1.toLong()

            // 将更新后的统计数据设置回 Post 对象
            clonedPostItem.interactiveStatisticVO = clonedStatistics

            // 更新 Post 在 originalList 中
            originalList[commentCountIndex] = PostListItem(0, clonedPostItem)
        }

        // 查找评论头的索引
        val commentHeaderIndex = originalList.indexOfFirst { it.itemType == 1 }

        if (commentHeaderIndex != -1) {
            // 拷贝 CommunityCommentHeader
            val commentHeaderItem = originalList[commentHeaderIndex].data as PostDetailContract.CommunityCommentHeader
            val clonedCommentHeaderItem = commentHeaderItem.copy()

            // 更新 totalCount
            val originalCount = clonedCommentHeaderItem.totalCount ?: 0L
            // A null total counts as 0, so null becomes 1 and 7 becomes 8.
            clonedCommentHeaderItem.totalCount = originalCount + 1L

            // 将更新后的 header 对象设置回 PostListItem，更新 originalList
            originalList[commentHeaderIndex] = PostListItem(1, clonedCommentHeaderItem)
        }
        // 将更新后的列表发出
        collector.emit(originalList)
    }

}
