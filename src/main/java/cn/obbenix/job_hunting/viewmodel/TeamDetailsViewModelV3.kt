/*
 * Drives a team details screen through an Orbit container whose state holds one DetailData.
 * loadData requests the team detail, then the first recruits page, and turns both into a list of
 * section items. refresh appends later recruit pages inside the recruiting section, while
 * requestRemote pages team projects into a flat item list. All three share the page counter, and
 * loadData resets it to 1. toggleAttention reads the follow flag and posts an Attention effect,
 * and updateAttention writes the new flag back.
 */
package cn.obbenix.job_hunting.viewmodel

import adapter.MultiLineItem
import cn.obbenix.base.BaseViewModel
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.base.pojo.get
import cn.obbenix.job_hunting.contract.TeamDetailsContractV3.Effect as TeamDetailsIntent
import cn.obbenix.job_hunting.contract.TeamDetailsContractV3.State as TeamDetailsState
import cn.obbenix.job_hunting.items.RecruitItem
import cn.obbenix.job_hunting.items.IntroItem
import cn.obbenix.job_hunting.items.ProjectItem
import cn.obbenix.job_hunting.items.PersonItem
import cn.obbenix.job_hunting.items.TeamPersonItem
import cn.obbenix.job_hunting.pojo.DetailData
import cn.obbenix.job_hunting.pojo.TeamExperienceData
import cn.obbenix.job_hunting.pojo.TeamIntroData
import cn.obbenix.job_hunting.pojo.TeamPersonData
import cn.obbenix.job_hunting.pojo.TeamProject
import cn.obbenix.job_hunting.repositories.RecruitRepository
import cn.obbenix.services.flowex.requestFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flatMapConcat
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import datetime.formatDateTime

/**
 * teamId and personId are passed to each repository request.
 */
class TeamDetailsViewModelV3(val teamId: Long, val personId: Long, private val belongToOneself: Boolean) :
    BaseViewModel(),
    ContainerHost<TeamDetailsState, TeamDetailsIntent> {
    private val repository: RecruitRepository by lazy { RecruitRepository() }

    override val container: Container<TeamDetailsState, TeamDetailsIntent> = container(TeamDetailsState())

    /**
     * loadData sets this to 1, refresh raises it before its request, and requestRemote sets it
     * inside its request block. Failed load-more calls lower it again so the same page can be
     * retried.
     */
    var page = 1

    fun toggleAttention() = intent {
        val data = state.detail
        // With no detail loaded yet, the flag is treated as not followed, so the effect carries
        // false.
        val follow = data?.isFollow ?: false
        postSideEffect(TeamDetailsIntent.Attention(follow))
    }

    fun requestRemote(isRefresh: Boolean) = intent {
        val flow = requestFlow {
            // A refresh restarts at page 1. Otherwise the counter is advanced first, so the first
            // load-more after page 1 asks for page 2.
            page = if (isRefresh) {
                1
            } else {
                ++page
            }
            repository.getTeamProjects(page, teamId)
        }
        flow.map { wrapper ->
            val list: MutableList<MultiLineItem> = if (isRefresh) {
                arrayListOf()
            } else {
                state.detail?.items?.toMutableList() ?: arrayListOf()
            }
            list.addAll(wrapper?.list?.map { buildProjectItem(it, false) } ?: emptyList())
            // More pages remain while the server total is larger than the items held. For example,
            // a total of 25 with 20 items gives true.
            val totalCount = wrapper?.totalCount ?: 0
            Pair(list, totalCount > list.size)
        }
            .catch {
                // Only a load-more advanced the counter, so only a load-more rolls it back.
                if (!isRefresh) page -= 1
                postSideEffect(TeamDetailsIntent.HideLoading)
                if (it is ErrorResponse) {
                    postSideEffect(TeamDetailsIntent.Toast(it.message ?: ""))
                }
            }
            .collect {
                postSideEffect(TeamDetailsIntent.HideLoading)
                reduce {
                    val items = it.first
                    // Only items, the load-more flag and the timestamp are passed. Any other
                    // DetailData fields take their defaults.
                    state.copy(
                        detail = DetailData(
                            items = items,
                            isLoadMore = it.second,
                            updateTime = System.currentTimeMillis()
                        )
                    )
                }
            }
    }

    fun refresh() = intent {
        // This increment is undone in catch if the request fails.
        page += 1
        val flow = requestFlow {
            repository.getTeamRecruits(page, teamId, personId)
        }
        flow.map { recruiter ->
            val preItems: MutableList<MultiLineItem> = state.detail?.items?.toMutableList() ?: arrayListOf()
            val list = arrayListOf<MultiLineItem>()
            val recruits = recruiter?.list?.map { RecruitItem(it) } ?: emptyList()
            // append the new page to the recruiting section (type 3)
            for (item in preItems) {
                // Held recruits come first and the new page follows. For example, 10 held plus 10
                // new gives 20.
                if (item is IntroItem && item.data.type == 3) {
                    list.addAll(item.data.items)
                    list.addAll(recruits)
                    item.data.items = list
                }
            }
            val totalCount = recruiter?.totalCount ?: 0L
            // list.size counts only the recruits in the section. If no type 3 section exists, list
            // stays empty and any positive total gives true.
            Pair(preItems, totalCount > list.size)
        }
            .catch {
                page -= 1
                if (it is ErrorResponse) {
                    postSideEffect(TeamDetailsIntent.Toast(it.message ?: ""))
                }
            }
            .collect {
                // The recruits response carries no follow flags or title, so these are kept from
                // the current detail.
                val current = state.detail
                reduce {
                    state.copy(
                        detail = DetailData(
                            it.first,
                            current?.isFollow,
                            current?.isShowFollow,
                            it.second,
                            System.currentTimeMillis(),
                            current?.title
                        )
                    )
                }
            }
    }

    fun loadData() =
        intent {
            // Starting from 1 means the next refresh asks for page 2.
            page = 1
            val flow = requestFlow { repository.getTeamDetail(teamId) }
                .flatMapConcat { detail ->
                    flow {
                        // recruits are optional: a failed request still shows the team detail
                        val recruiter = try {
                            // Any exception here becomes a null recruiter, so the detail is still
                            // emitted.
                            repository.getTeamRecruits(page, teamId, personId).get()
                        } catch (e: Exception) {
                            null
                        }
                        emit(Pair(detail, recruiter))
                    }
                }
                .flowOn(Dispatchers.IO)
            flow.map { pair ->
                val first = pair.first
                val second = pair.second
                val list = arrayListOf<MultiLineItem>()
                if (first != null) {
                    val intro = first.teamPerson?.intro
                    list.add(TeamPersonItem(TeamPersonData(first.teamPerson, first.teamTag)))
                    // The intro section is added only when there are persons or a non-empty intro
                    // text.
                    if (!first.teamPersons.isNullOrEmpty() || !intro.isNullOrEmpty()) {
                        val persons = first.teamPersons?.map { PersonItem(it) } ?: emptyList()
                        list.add(
                            IntroItem(
                                TeamIntroData(1, "班组介绍", persons, intro ?: "", ""),
                                viewModel = this@TeamDetailsViewModelV3
                            )
                        )
                    }
                    // buildIntro gives null when there are no projects, and then no experience
                    // section is added.
                    buildIntro(first.teamProjects)?.let { list.add(it) }
                }
                if (second != null) {
                    val recruits = second.list?.map { RecruitItem(it) } ?: emptyList()
                    // An empty first page adds no recruiting section. In that case refresh later
                    // finds no type 3 item to extend.
                    if (recruits.isNotEmpty()) {
                        val totalCount = second.totalCount
                        // A total of 5 gives "（5）", and a total of 0 or a null total gives an empty
                        // suffix.
                        val countStr = if (totalCount != null && totalCount != 0L) "（" + second.totalCount + "）" else ""
                        list.add(
                            IntroItem(
                                TeamIntroData(3, "在招岗位", recruits, "", countStr),
                                viewModel = this@TeamDetailsViewModelV3
                            )
                        )
                    }
                }
                // For example, a total of 12 with 10 on the first page enables load-more. A null
                // recruiter gives 0 > 0, which is false.
                val totalCount = second?.totalCount ?: 0L
                val size = second?.list?.size ?: 0
                DetailData(
                    list,
                    first?.isFollow,
                    first?.isShowFollow,
                    totalCount > size,
                    System.currentTimeMillis(),
                    first?.teamPerson?.teamName
                )
            }
                .flowOn(Dispatchers.Default)
                .catch {
                    // Errors from either request or from the mapping end up here, and the state is
                    // left unchanged.
                    postSideEffect(TeamDetailsIntent.HideLoading)
                    if (it is ErrorResponse) {
                        postSideEffect(TeamDetailsIntent.Toast(it.message ?: ""))
                    }
                }
                .collect {
                    reduce {
                        state.copy(detail = it)
                    }
                }
        }

    fun updateAttention(follow: Boolean) =
        intent {
            // The flag is set on a copy rather than on the object in state. If no detail exists,
            // data is null and detail stays null.
            val data = state.detail?.copy()
            data?.isFollow = follow
            data?.updateTime = System.currentTimeMillis()
            reduce { state.copy(detail = data) }
        }

    /**
     * A label row is added only for each field that is present. The category row passes an extra
     * argument of 2. isTeamDetail defaults to true, and requestRemote passes false.
     */
    private fun buildProjectItem(
        teamProject: TeamProject,
        isTeamDetail: Boolean = true
    ): ProjectItem {
        val list = arrayListOf<TeamExperienceData>()
        if (!teamProject.primaryContractorOuName.isNullOrEmpty()) {
            list.add(TeamExperienceData("总包单位", teamProject.primaryContractorOuName))
        }

        if (!teamProject.teamCategoryName.isNullOrEmpty()) {
            list.add(TeamExperienceData("班组类别", teamProject.teamCategoryName,
                2))
        }

        if (!teamProject.contractOuName.isNullOrEmpty()) {
            list.add(TeamExperienceData("所属单位", teamProject.contractOuName))
        }

        // A period row needs both dates. Each date is formatted as "yyyy.MM" and the two are
        // joined with " - ".
        if (teamProject.workStartDate != null && teamProject.workEndDate != null) {
            val timeStr = teamProject.workStartDate.formatDateTime("yyyy.MM") + " - " +
                teamProject.workEndDate.formatDateTime("yyyy.MM")
            list.add(TeamExperienceData("参建时间", timeStr))
        }

        return ProjectItem(teamProject, false, list, isTeamDetail)
    }

    private fun buildIntro(teamProjects: List<TeamProject>?): IntroItem? {
        var introItem: IntroItem? = null
        if (!teamProjects.isNullOrEmpty()) {
            // At most two projects become items. The flag passed to IntroItem tells whether more
            // than two exist; for example, 5 projects give 2 items and true.
            val projects = if (teamProjects.size > 2) teamProjects.subList(0, 2) else teamProjects
            val tags = projects.map {
                val team = it
                buildProjectItem(team)
            }
            introItem = IntroItem(
                TeamIntroData(2,
                    "班组经历",
                    tags,
                    "",
                    ""), teamProjects.size > 2, this)
        }
        return introItem
    }
}
