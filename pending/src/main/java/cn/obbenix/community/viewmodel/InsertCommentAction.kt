/*
 * Adds a newly posted comment to the post-detail list and bumps both the post's comment count and
 * the header's total count. It then swaps in the new list through ReplaceListReducer.
 */
package cn.obbenix.community.viewmodel

import cn.obbenix.community.contract.PostDetailContract
import cn.obbenix.community.pojo.Comment
import cn.obbenix.community.pojo.CommunityBean
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce
import postdetail.PostDetailAction
import postdetail.PostDetailState
import postdetail.PostListItem

class InsertCommentAction(
    private val comment: Comment,
    private val viewModel: PostDetailViewModel,
) {
    // Item types: 0 post, 1 comment header, 2 comment
    suspend operator fun invoke(context: SimpleSyntax<PostDetailState, PostDetailAction>) {
        val commentIndex =
            context.state.list.indexOfFirst { it.type == 2 }
        // With no comment items there is no place to insert, so the view model reloads instead and
        // state is left untouched here.
        if (commentIndex == -1) {
            viewModel.refresh(true)
            return
        }
        val subList = context.state.list.toMutableList().apply {
            // Inserting at the first comment's index puts the new comment ahead of all existing
            // ones, for example at index 2 after the post and header.
            add(commentIndex, PostListItem(2, comment))
        }
        // 1、更新帖子的评论数量
        val postIndex =
            subList.indexOfFirst { it.type == 0 }
        if (postIndex != -1) {
            val latestPost = (subList[postIndex].data as CommunityBean.Post).copy()
            val statisticVO = latestPost.interactiveStatisticVO?.copy()?.apply {
                // A null count counts as 0, so it becomes 1. If the statistics object is null, it
                // stays null and no count changes.
                commentCount = (latestPost.interactiveStatisticVO?.commentCount ?: 0L) + 1
            }
            latestPost.interactiveStatisticVO = statisticVO
            subList[postIndex] = PostListItem(0, latestPost)
        }
        // 2、更新总评论数量
        val headerIndex =
            subList.indexOfFirst { it.type == 1 }
        if (headerIndex != -1) {
            val header =
                (subList[headerIndex].data as PostDetailContract.CommunityCommentHeader).copy()
            // The header entry is copied before its total is incremented, so the old header object
            // keeps its old value.
            header.totalCount = (header.totalCount ?: 0L) + 1
            subList[headerIndex] = PostListItem(1, header)
        }
        // The post and header are found after the insert, and their indices stay valid because the
        // comment is added at or after them.
        context.reduce(ReplaceListReducer(subList))
    }
}
