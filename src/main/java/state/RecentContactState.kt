package state

import cn.obbenix.nim.api.pojo.UrgeUncompletedStat
import com.netease.nimlib.sdk.msg.model.RecentContact
import java.util.LinkedList

/** The messages tab: its conversations (pinned first) and the urge count shown above them. */
data class RecentContactState(
    val page: Int = 1,
    val contacts: LinkedList<RecentContact> = LinkedList(),
    val updatedAt: Long = 0,
    val urgeStat: UrgeUncompletedStat? = null
)

/** The list posts no side effects: failures leave it as it was. */
sealed interface ContactSideEffect
