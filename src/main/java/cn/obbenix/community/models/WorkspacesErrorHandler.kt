/*
 * Turns an ErrorResponse into a ShowError side effect, using an empty string when its message is
 * null; any other Throwable posts nothing.
 */
package cn.obbenix.community.models

import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.community.pojo.WorkspaceBean
import publish.PublishAction
import publish.PublishState
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

suspend fun Syntax<PublishState, PublishAction>.workspacesErrorHandler(
    collector: FlowCollector<List<WorkspaceBean>?>,
    e: Throwable
) {
    if (e is ErrorResponse) {
        postSideEffect(PublishAction.ShowError(e.message ?: ""))
    }
}
