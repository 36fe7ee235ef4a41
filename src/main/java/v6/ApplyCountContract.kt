package v6

import cn.obbenix.team.v2.pojo.ApplyCountResult
import cn.obbenix.team.v2.pojo.LeaveApply

/** The leave requests of one page ([applies]). */
data class ApplyCountState(val applies: List<LeaveApply> = emptyList())

sealed class ApplyCountEffect {
    /** The counts of leave requests, for the tabs' titles. */
    class CountUpdatedEffect(val countInfo: ApplyCountResult) : ApplyCountEffect()
}
