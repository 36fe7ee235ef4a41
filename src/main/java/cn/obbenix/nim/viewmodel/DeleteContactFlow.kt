package cn.obbenix.nim.viewmodel

import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import kotlinx.coroutines.flow.FlowCollector
import nim.message.NimMessageRepository

class DeleteContactFlow(
    private val viewModel: RecentContactViewModel,
    private val contact: RecentContact,
) : suspend (FlowCollector<Boolean>) -> Unit {

    override suspend fun invoke(flow: FlowCollector<Boolean>) {
        viewModel.run {
            contact.prepareContact()
        }
        val isSuccess = NimMessageRepository.deleteRecentContact2(
            contact.contactId, contact.sessionType, DeleteTypeEnum.LOCAL
        )
        flow.emit(isSuccess)
    }
}
