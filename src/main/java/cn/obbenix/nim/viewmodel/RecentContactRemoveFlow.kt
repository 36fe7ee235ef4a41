package cn.obbenix.nim.viewmodel

import com.netease.nimlib.sdk.msg.model.RecentContact
import kotlinx.coroutines.flow.FlowCollector
import nim.message.NimMessageRepository

class RecentContactRemoveFlow(
    private val viewModel: RecentContactViewModel,
    private val recentContact: RecentContact
) : suspend (FlowCollector<Boolean>) -> Unit {

    override suspend fun invoke(flow: FlowCollector<Boolean>) {
        viewModel.run { recentContact.prepareContact() }
        flow.emit(NimMessageRepository.addStickTopSession2(recentContact))
    }
}
