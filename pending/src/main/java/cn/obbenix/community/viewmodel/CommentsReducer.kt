/*
 * Picks a numeric load step for the post detail comment area from the current state's items and
 * the comments wrapper, then posts it as a LoadStep side effect. Each invoke reads Orbit state and
 * posts exactly one side effect.
 */
package cn.obbenix.community.viewmodel

import cn.obbenix.community.pojo.CommentsWrapper
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import postdetail.PostDetailAction
import postdetail.PostDetailState

/**
 * 评论列表区的加载阶段：根据当前State中的条目与评论数据发送对应的LoadStep副作用
 */
class CommentsReducer(
    private val commentsWrapper: CommentsWrapper?,
    private val model: PostDetailViewModel
) {

    suspend operator fun invoke(syntax: SimpleSyntax<PostDetailState, PostDetailAction>) {
        // The index only tests whether any type 2 item exists.
        val itemIndex = syntax.state.items.indexOfFirst {
            it.type == 2
        }
        if (itemIndex != -1) {
            val currentStep = when {
                commentsWrapper?.totalCount == 0 -> {
                    1
                }
                // A null wrapper also lands here, because a null totalCount fails the zero check
                // above.
                commentsWrapper?.list.isNullOrEmpty() -> {
                    2
                }
                else -> {
                    val contentSize = syntax.state.items.filter { it.type == 2 }.size
                    // 不足一页、已全部加载、还有更多
                    when {
                        // This is checked before the full-count case, so with pageSize 20 and 12
                        // items out of 12 total, the step is 3, not 4.
                        contentSize < model.pageSize -> 3
                        contentSize == (commentsWrapper?.totalCount ?: 0) -> 4
                        else -> 5
                    }
                }
            }
            syntax.postSideEffect(PostDetailAction.LoadStep(currentStep))
        } else {
            // 没有评论区条目
            syntax.postSideEffect(PostDetailAction.LoadStep(0))
        }
    }
}
