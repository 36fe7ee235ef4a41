package cn.obbenix.community.models

import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.community.pojo.WorkspaceBean
import contract.PublishAction
import contract.PublishState
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

suspend fun SimpleSyntax<PublishState, PublishAction>.workspacesErrorHandler(
    collector: FlowCollector<List<WorkspaceBean>?>,
    e: Throwable
) {
    // Only ErrorResponse reaches the user as ShowError, a null message sent as empty; others post
    // nothing.
    if (e is ErrorResponse) {
        postSideEffect(PublishAction.ShowError(e.message ?: ""))
    }
}
