/*
 * Adds a new sub-comment to the post detail state through a flow chain. FindParentComment emits
 * the parent or null, and nulls are dropped. SubCommentFlow then builds the updated list, errors
 * are logged, and ReducerCollector writes the list into state. With no parent, the flow stays
 * empty and state is unchanged.
 */
package cn.obbenix.community.viewmodel

import cn.obbenix.community.pojo.Comment
import cn.obbenix.community.pojo.SubComment
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import postdetail.PostDetailAction
import postdetail.PostDetailState

class RefreshSubComment(
    private val subComment: SubComment
) {
    suspend operator fun invoke(context: SimpleSyntax<PostDetailState, PostDetailAction>) {
        // 根据 subComment 获取匹配的 Comment，并过滤掉未找到时的 null
        val getMatchedComment = flow<Comment?> {
            // Passing the builder's own collector makes FindParentComment emit directly into this
            // flow.
            FindParentComment(context, subComment)(this)
        }.filterNotNull()

        // 将 getMatchedComment 传递给 SubCommentFlow
        val subCommentFlowInstance = SubCommentFlow(getMatchedComment, context, subComment)

        // 使用 catch 处理收集过程中的错误
        val flow = subCommentFlowInstance.catch { throwable ->
            LogRefreshError().invoke(this, throwable)
        }

        // 使用 ReducerCollector 收集最终的结果
        flow.collect(ReducerCollector(context))
    }
}
