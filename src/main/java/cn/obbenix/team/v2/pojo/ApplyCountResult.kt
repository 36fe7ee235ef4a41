package cn.obbenix.team.v2.pojo

/** How many of the team's workers asked to leave the team ([outCount]) and the project's teams ([outProjectTeamCount]). */
data class ApplyCountResult(val outCount: Int = 0, val outProjectTeamCount: Int = 0)

/** A worker's request to leave: [type] 2 the team, 3 the project. */
data class LeaveApply(val id: Long? = null, val workerName: String? = null, val type: Int? = null, val applyTime: String? = null)
