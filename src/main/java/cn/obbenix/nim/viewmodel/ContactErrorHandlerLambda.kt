package cn.obbenix.nim.viewmodel

import com.netease.nimlib.sdk.msg.model.RecentContact
import kotlinx.coroutines.flow.FlowCollector
import java.util.LinkedList

class ContactErrorHandlerLambda : suspend (FlowCollector<LinkedList<RecentContact>>, Throwable) -> Unit {
    // Failures are ignored.
    override suspend fun invoke(flow: FlowCollector<LinkedList<RecentContact>>, err: Throwable) {
    }
}
