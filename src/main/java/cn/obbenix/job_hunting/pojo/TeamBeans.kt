package cn.obbenix.job_hunting.pojo

/** A team as the team list shows it. */
data class Team(val teamId: Long? = null, val teamName: String? = null, val professions: List<String>? = null, val cityName: String? = null, val memberCount: Int? = null)

/** A page of teams; [enabled] is false while the user has set no hunting work types. */
data class TeamSearchBean(val list: List<Team>? = null, val total: Int = 0, val enabled: Boolean = true)
