package cn.obbenix.community.models

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import publish.PublishAction
import publish.PublishState
import util.ToastHelper

class ShareErrorHandler(
    private val intent: SimpleSyntax<PublishState, PublishAction>
) {
    suspend fun handle(t: Throwable) {
        ToastHelper.show("分享失败")
        t.printStackTrace()
        // Posts ShowMessage() on failure too, as the success collector does.
        intent.postSideEffect(PublishAction.ShowMessage())
    }
}
