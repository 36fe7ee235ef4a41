/*
 * Loads recent contacts as a flow: a source built from the given list emits LinkedLists,
 * RecentContactsFlow stores each list on the view model, and recentContactsSink then receives it
 * inside the Orbit syntax. Upstream stages run under the context passed to flowOn. Any upstream
 * exception goes to recentContactsFailureHandler and does not reach the caller.
 */
package cn.obbenix.nim.viewmodel

import com.netease.nimlib.sdk.msg.model.RecentContact
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import recent.RecentContactSideEffect
import recent.RecentContactState

internal class LoadRecentContacts(
    private val contacts: List<RecentContact>,
    private val model: RecentContractViewModel
) {

    suspend operator fun invoke(syntax: SimpleSyntax<RecentContactState, RecentContactSideEffect>) {
        RecentContactsFlow(flow { recentContactsSource(syntax, contacts) }, model)
            .flowOn(Dispatchers.a())
            .catch { recentContactsFailureHandler() }
            .collect(recentContactsSink(syntax))
    }

    /**
     * Hands every Flow call to a mapped copy of the wrapped flow. Each emitted list is passed to
     * model.setData before downstream sees it, and the same list object is then emitted unchanged.
     */
    private class RecentContactsFlow(
        private val flow: Flow<LinkedList<RecentContact>>,
        private val model: RecentContractViewModel
    ) : Flow<LinkedList<RecentContact>> by (flow.map { it.apply { model.setData(recentContactList = this) } })
}
