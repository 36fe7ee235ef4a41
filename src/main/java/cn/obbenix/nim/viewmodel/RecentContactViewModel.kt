package cn.obbenix.nim.viewmodel

import app.nim.ImRepository
import app.nim2.ContactMapper
import cn.obbenix.base.BaseViewModel
import cn.obbenix.base.pojo.get
import cn.obbenix.nim.sdk.notification.MainUnreadCounter
import cn.obbenix.nim.sdk.notification.UrgeEvent
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import nim.message.NimMessageRepository
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import state.ContactSideEffect
import state.RecentContactState

/** The messages tab's conversations: loaded from the IM SDK, pinned ones first; pin and delete; the open urges' count. */
class RecentContactViewModel : BaseViewModel(), ContainerHost<RecentContactState, ContactSideEffect> {

    override val container = container<RecentContactState, ContactSideEffect>(RecentContactState())

    val pageSize = 100

    var sessionType = SessionTypeEnum.None

    private var cache = LinkedList<RecentContact>()

    fun cacheContacts(contacts: LinkedList<RecentContact>) {
        cache = contacts
    }

    fun publishContacts(contacts: LinkedList<RecentContact>) = intent {
        reduce { state.copy(contacts = contacts, updatedAt = System.currentTimeMillis()) }
    }

    /** Takes the contact out of the list shown, before it is pinned (to come back first) or deleted. */
    fun RecentContact.prepareContact() {
        val same = SameContactPredicate(this)
        cache.removeAll(same)
        container.stateFlow.value.contacts.removeAll(same)
    }

    /** Pinned conversations first, then the others from the newest. */
    fun loadContacts() = intent {
        flow {
            val contacts = NimMessageRepository.queryRecentContacts2(limit = pageSize).orEmpty()
                .mapNotNull { ContactMapper.normalize(it) }
                .filter { sessionType == SessionTypeEnum.None || it.sessionType == sessionType }
            emit(LinkedList(contacts.filter(ValidContactPredicate) + contacts.filterNot(ValidContactPredicate)))
        }.flowOn(Dispatchers.IO).catch(ContactErrorHandlerLambda())
            .onEach(ApplyContactsLambda(this@RecentContactViewModel)).collect()
    }

    /** The open urges' count and newest time, shown above the conversations and counted in the badge; a failure leaves them as they were. */
    fun loadUrgeStat() = intent {
        runCatching { ImRepository().getUrgeUncompletedStat().get() }.onSuccess {
            MainUnreadCounter.instance.updateCount(it.activeCount)
            reduce { state.copy(urgeStat = it) }
        }
    }

    /** IM's realtime count of the open urges replaces the one shown. */
    fun updateUrgeStat(event: UrgeEvent.CountEvent) = intent { UrgeStatUpdateLambda(event)(this) }

    fun stickTop(contact: RecentContact) = intent {
        flow(RecentContactRemoveFlow(this@RecentContactViewModel, contact))
            .collect(FilteredContactsCollector(ContactListCollector(this), this, this@RecentContactViewModel))
    }

    fun deleteContact(contact: RecentContact) = intent {
        flow(DeleteContactFlow(this@RecentContactViewModel, contact))
            .collect(FilteredContactsCollector(ContactListCollector(this), this, this@RecentContactViewModel))
    }
}
