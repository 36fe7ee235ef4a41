/*
 * Logs a sub-comment refresh failure at error level and emits nothing, so the flow ends with no
 * value.
 */
package cn.obbenix.community.viewmodel

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import postdetail.PostListItem

class LogRefreshError {
    suspend operator fun invoke(collector: FlowCollector<List<PostListItem>>, throwable: Throwable) {
        // 处理错误
        val TAG: String = "TAG"
        Log.e(TAG, "refreshPostSubCommentItem: $throwable")
    }
}
