package cn.obbenix.nim.viewmodel

import state.ContactSideEffect
import state.RecentContactState
import app.nim2.ContactMapper
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import kotlinx.coroutines.flow.FlowCollector
import nim.message.NimMessageRepository
import org.orbitmvi.orbit.syntax.Syntax
import java.util.LinkedList

class FilteredContactsCollector(
    private val collector: FlowCollector<LinkedList<RecentContact>>,
    private val container: Syntax<RecentContactState, ContactSideEffect>,
    private val viewModel: RecentContactViewModel
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        val oldList = LinkedList(
            container.state.contacts.mapNotNull { ContactMapper.normalize(it) }
        ).apply {
            removeAll(ValidContactPredicate)
        }
        val contacts = NimMessageRepository.queryRecentContacts2(
            limit = viewModel.pageSize
        )?.mapNotNull { ContactMapper.normalize(it) }?.filter {
            NimMessageRepository.isStickTopSession2(it.contactId, it.sessionType) &&
                    (it.sessionType == viewModel.sessionType ||
                            viewModel.sessionType == SessionTypeEnum.None)
        }.orEmpty()
        for (it in contacts.asReversed()) {
            oldList.addFirst(it)
        }
        collector.emit(oldList)
    }
}
