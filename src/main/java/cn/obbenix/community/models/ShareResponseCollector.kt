/*
 * Acts as the flow collector for the share request: each emitted response, whatever its content,
 * posts a message side effect, then a success side effect, then shows a fixed toast.
 */
package cn.obbenix.community.models

import cn.obbenix.base.pojo.HttpResponse
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax
import publish.PublishAction
import publish.PublishState
import utils.ToastUtils

class ShareResponseCollector<T>(
    private val intent: Syntax<PublishState, PublishAction>
) : FlowCollector<HttpResponse<Any?>> {
    suspend fun onResponse(bean: HttpResponse<Any?>) {
        intent.postSideEffect(PublishAction.ShowMessage())
        intent.postSideEffect(PublishAction.ShareSucceeded("success"))
        ToastUtils.show("分享成功")
    }

    override suspend fun emit(value: HttpResponse<Any?>) {
        onResponse(value)
    }

}
