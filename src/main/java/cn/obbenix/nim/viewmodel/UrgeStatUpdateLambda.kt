package cn.obbenix.nim.viewmodel

import state.ContactSideEffect
import state.RecentContactState
import cn.obbenix.nim.api.pojo.UrgeUncompletedStat
import cn.obbenix.nim.sdk.notification.MainUnreadCounter
import cn.obbenix.nim.sdk.notification.UrgeEvent
import org.orbitmvi.orbit.syntax.Syntax

class UrgeStatUpdateLambda(private val event: UrgeEvent.CountEvent) :
    suspend (Syntax<RecentContactState, ContactSideEffect>) -> Unit {

    override suspend fun invoke(container: Syntax<RecentContactState, ContactSideEffect>) {
        MainUnreadCounter.instance.updateCount(event.activeCount)
        container.reduce {
            val stat = UrgeUncompletedStat(
                activeCount = event.activeCount,
                latestUrgeAt = event.latestUrgeAt
            )
            state.copy(urgeStat = if (stat.displayCount > 0) stat else null)
        }
    }
}
