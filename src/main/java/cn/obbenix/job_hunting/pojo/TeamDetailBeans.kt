package cn.obbenix.job_hunting.pojo

import adapter.MultiLineItem
import java.util.Date

/** The team details list and what the screen shows around it. */
data class DetailData(
    val items: List<MultiLineItem>? = null,
    var isFollow: Boolean? = null,
    val isShowFollow: Boolean? = null,
    val isLoadMore: Boolean? = null,
    var updateTime: Long? = null,
    val title: String? = null
)

/** A team as its details page loads it. */
data class TeamDetail(
    val teamPerson: TeamPerson? = null,
    val teamTag: List<String>? = null,
    val teamPersons: List<TeamMember>? = null,
    val teamProjects: List<TeamProject>? = null,
    val isFollow: Boolean? = null,
    val isShowFollow: Boolean? = null
)

/** The team's leader card: team name, leader and introduction. */
data class TeamPerson(val teamName: String? = null, val name: String? = null, val intro: String? = null)

data class TeamMember(val name: String? = null, val profession: String? = null)

data class TeamProject(
    val projectName: String? = null,
    val primaryContractorOuName: String? = null,
    val teamCategoryName: String? = null,
    val contractOuName: String? = null,
    val workStartDate: Date? = null,
    val workEndDate: Date? = null
)

data class TeamProjectPage(val list: List<TeamProject>? = null, val totalCount: Int? = null)

data class TeamRecruitPage(val list: List<Recruit>? = null, val totalCount: Long? = null, val page: Int? = null)

/** A recruiter as their card shows them. */
data class RecruitPerson(
    val realName: String? = null,
    val avatar: String? = null,
    val sex: String? = null,
    val age: Int? = null,
    val nationality: String? = null,
    val axzoPoints: java.math.BigDecimal? = null,
    val province: String? = null,
    val city: String? = null,
    val nativePlace: String? = null,
    val isTeam: Boolean? = null
)

/** A labelled row of a team experience; [type] 2 shows as a tag. */
data class TeamExperienceData(val label: String, val value: String?, val type: Int = 1)

/** A section of the details: 1 introduction, 2 experience, 3 open positions. */
data class TeamIntroData(val type: Int, val title: String, var items: List<MultiLineItem>, val intro: String, val count: String)

data class TeamPersonData(val person: TeamPerson?, val tags: List<String>?)
