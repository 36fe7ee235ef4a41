/*
 * Reports a failed share by showing a fixed toast, printing the stack trace, then posting a
 * message side effect on the Orbit intent.
 */
package cn.obbenix.community.models

import org.orbitmvi.orbit.syntax.Syntax
import publish.PublishAction
import publish.PublishState
import utils.ToastUtils

class ShareErrorHandler(
    private val intent: Syntax<PublishState, PublishAction>
) {
    suspend fun handle(t: Throwable) {
        ToastUtils.show("分享失败")
        t.printStackTrace()
        intent.postSideEffect(PublishAction.ShowMessage())
    }
}
