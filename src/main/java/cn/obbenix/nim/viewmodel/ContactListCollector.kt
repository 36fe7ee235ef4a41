package cn.obbenix.nim.viewmodel

import state.ContactSideEffect
import state.RecentContactState
import com.netease.nimlib.sdk.msg.model.RecentContact
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax
import java.util.LinkedList

class ContactListCollector(
    private val container: Syntax<RecentContactState, ContactSideEffect>
) : FlowCollector<LinkedList<RecentContact>> {

    override suspend fun emit(value: LinkedList<RecentContact>) {
        updateContacts(value)
    }

    private suspend fun updateContacts(contacts: LinkedList<RecentContact>) {
        container.reduce {
            state.copy(page = 1, contacts = contacts, updatedAt = System.currentTimeMillis())
        }
    }
}
