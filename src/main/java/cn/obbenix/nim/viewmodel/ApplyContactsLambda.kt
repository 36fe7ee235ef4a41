package cn.obbenix.nim.viewmodel

import com.netease.nimlib.sdk.msg.model.RecentContact
import java.util.LinkedList

class ApplyContactsLambda(private val viewModel: RecentContactViewModel) :
    suspend (LinkedList<RecentContact>) -> Unit {

    override suspend fun invoke(contacts: LinkedList<RecentContact>) {
        viewModel.cacheContacts(contacts)
        viewModel.publishContacts(contacts)
    }
}
