/*
 * Reports a Throwable as a ShowError side effect only when it is an ErrorResponse, using an empty
 * string when its message is null; other errors are ignored.
 */
package cn.obbenix.community.models

import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.community.pojo.TopicBean
import publish.PublishAction
import publish.PublishState
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

suspend fun Syntax<PublishState, PublishAction>.topicsErrorHandler(collector: FlowCollector<List<TopicBean>?>, e: Throwable) {
    if (e is ErrorResponse) {
        postSideEffect(PublishAction.ShowError(e.message ?: ""))
    }
}
