/*
 * Builds a member profile page by merging three independent requests (member, project resumes, job
 * info) and turning each result into display items gathered in the shared pageData list. After
 * every emission the list is sorted by itemType and a copy is pushed into the Orbit state, so the
 * page fills in progressively whichever request finishes first. Two further intents work on that
 * state: one toggles the personnel card's display status, the other removes the member from its
 * organizational node using state.member. That means loadMemberData should have delivered the
 * member first.
 */
package cn.obbenix.frame.viewmodule

import android.util.Log
import cn.obbenix.base.BaseViewModel
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.frame.pojo.InformationCard
import cn.obbenix.frame.pojo.JobInfoBean
import cn.obbenix.frame.pojo.Member
import cn.obbenix.frame.pojo.ParameterBean
import cn.obbenix.frame.pojo.PersonnelInfo
import cn.obbenix.frame.pojo.ProjectCard
import cn.obbenix.frame.pojo.ProjectItem
import cn.obbenix.frame.pojo.ProjectResumesBean
import cn.obbenix.frame.pojo.UserPageData
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.requestFlow
import cn.obbenix.user_services.services.ProjectManagerService
import cn.obbenix.user_services.services.UserRepositoryService
import contract.MemberSideEffect
import contract.MemberState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import repository.MemberRepository
import utils.formatTimestamp
import utils.maskText

class MemberViewModel(
    private val memberId: Long,
    private val identityId: Long,
    private val identityType: Int,
    private val ouId: Long
) : BaseViewModel(), ContainerHost<MemberState, MemberSideEffect> {

    override val container = container<MemberState, MemberSideEffect>(MemberState())

    private val repository by lazy { MemberRepository() }

    /**
     * Working list that accumulates items across emissions of one load; the state only ever
     * receives copies of it.
     */
    private var pageData: MutableList<UserPageData>? = null

    private val userRepository: UserRepositoryService? by lazy {
        ServiceLocator.getInstance().getService(UserRepositoryService::class.java)
    }

    private val projectManager: ProjectManagerService? by lazy {
        ServiceLocator.getInstance().getService(ProjectManagerService::class.java)
    }

    fun loadMemberData() = intent {
        pageData?.clear()
        pageData = mutableListOf()
        // Shared by the project and job requests; workspaceId is null for the enterprise app or
        // when the service is unavailable.
        val mapOf = mapOf(
            "identityId" to identityId,
            "identityType" to identityType,
            "ouId" to ouId,
            "workspaceId" to resolveWorkspaceId()
        )
        // request errors are ignored
        val member = requestFlow { repository.getMember(memberId) }.catch { }.map { UserPageData(it, 1) }
        val project = requestFlow { repository.getProjectResumes(mapOf) }.catch { }.map { UserPageData(it, 2) }
        val position = requestFlow { repository.getJobInfo(mapOf) }.catch { }.map { UserPageData(it, 3) }
        // merge emits in completion order, so the tags 1, 2 and 3 only identify the source, while
        // the items added below carry their own display types.
        val concatFlow = merge(
            member,
            project,
            position
        )
        concatFlow.collect {
            when (it.itemType) {
                1 -> {
                    val member = it.data as Member
                    reduce { state.copy(member = member) }
                    val personnelInfo = PersonnelInfo(
                        member.avatarUrl,
                        member.realName,
                        member.isVerify,
                        member.phone,
                        "psecurity",
                        ""
                    )
                    pageData?.add(UserPageData(personnelInfo, 0))
                    // Only verified members get the basic information card (display type 1).
                    if (member.isVerify == true) {
                        val list0 = listOf(
                            ParameterBean("性别", member.sexValue()),
                            ParameterBean("身份证号", maskText(member.idNumber, 2, 4)),
                            ParameterBean("籍贯", member.idNativePlace),
                            ParameterBean("名族", member.nationality),
                            ParameterBean("教育水平", member.education)
                        )
                        val informationCard = InformationCard("基本信息", list0)
                        pageData?.add(UserPageData(informationCard, 1))
                    }
                }

                2 -> {
                    @Suppress("UNCHECKED_CAST")
                    (it.data as? List<ProjectResumesBean>)?.let { project ->
                        val list = project.map { projectItem ->
                            var timeStr = projectItem.joinAtTimestamp?.let { time ->
                                time.formatTimestamp("yyyy.MM.dd")
                            } ?: ""
                            if (projectItem.leaveAtTimestamp != null) {
                                if (projectItem.leaveAtTimestamp != 0L) {
                                    val leaveTime = projectItem.leaveAtTimestamp.formatTimestamp("yyyy.MM.dd")
                                    val join = "-$leaveTime"
                                    timeStr += join
                                }
                            }
                            ProjectItem(
                                projectItem.projectWorkspaceName,
                                listOf(
                                    ParameterBean("施工单位", projectItem.ouName),
                                    ParameterBean("参与时间", timeStr),
                                    ParameterBean("岗位", projectItem.position),
                                    ParameterBean("状态", projectItem.statusStr),
                                )
                            )
                        }
                        // An empty resume list adds no project card.
                        if (!list.isNullOrEmpty()) {
                            pageData?.add(
                                UserPageData(ProjectCard("项目部信息", list), 3)
                            )
                        }
                    }
                }

                3 -> {
                    @Suppress("UNCHECKED_CAST")
                    val jobInfoBeans = it.data as? List<JobInfoBean>
                    try {
                        // first() throws NoSuchElementException on an empty job list or empty
                        // nodeNameList, and the catch below then skips the card. A null list
                        // instead yields a card with empty or null values.
                        val first = jobInfoBeans?.first()
                        val parameterBean0 = ParameterBean("部门", first?.nodeNameList?.first())
                        val parameterBean1 = ParameterBean("岗位", first?.jobName ?: "")
                        val parameterBean2 =
                            ParameterBean(first?.getProfessionKey().toString(), first?.getProfessionStr())
                        val parameterBeans = listOf(parameterBean0, parameterBean1, parameterBean2)
                        pageData?.let { list ->
                            list.add(
                                UserPageData(
                                    InformationCard("岗位信息", parameterBeans),
                                    2
                                )
                            )
                        }
                    } catch (e: NoSuchElementException) {
                        // no job entry or node name: the card is skipped
                    }
                }
            }
            // Sorting after each emission keeps the display order 0, 1, 2, 3 (personnel, basic
            // info, job, project) regardless of arrival order. For example, a job result that
            // arrives before the member still ends up after it.
            pageData?.let { list ->
                if (list.size > 1) {
                    list.sortBy { item -> item.itemType }
                }
            }
            Log.e("TAG", "loadPage:  pageData = $pageData    size =  ${pageData?.size}")
            // A fresh copy is passed so later additions to pageData don't mutate a list the state
            // already holds.
            reduce { state.copy(pageData = pageData?.toList()?.toMutableList()) }
        }
    }

    /**
     * Maps a displayStatus of 0 to 1 and any other value to 0 on a copy of the personnel item,
     * then replaces it in a new list so the state change is observable; nothing happens without a
     * type-0 item.
     */
    fun updateDisplayStatus(displayStatus: Int) = intent {
        val list = state.pageData
        list?.let { pageData ->
            val index = pageData.indexOfFirst { it.itemType == 0 }
            if (index == -1) return@intent
            val dataList = pageData[index].data as? PersonnelInfo
            val infoBean = dataList?.copy()
            infoBean?.displayStatus = if (displayStatus == 0) 1 else 0
            val mutableList = pageData.toMutableList()
            mutableList[index] = UserPageData(infoBean, 0)
            reduce { state.copy(pageData = mutableList) }
        }
    }


    /**
     * Sends the member's node, identity and unit ids to removeMember; if no member is loaded yet,
     * all three are null.
     */
    fun loadMemberInfo() = intent {
        val fetchNode = requestFlow {
            // Loading is shown inside the request block, so it appears only once the flow is
            // collected.
            postSideEffect(MemberSideEffect.ShowLoading())
            val member = state.member
            val dataMap = mapOf(
                "nodeId" to member?.organizationalNodeId,
                "identityId" to member?.identityId,
                "unitId" to member?.organizationalUnitId,
            )
            repository.removeMember(dataMap)
        }.catch { throwable ->
            if (throwable is ErrorResponse) {
                postSideEffect(MemberSideEffect.Toast(throwable.message ?: ""))
            }
            postSideEffect(MemberSideEffect.HideLoading())
        }
        fetchNode.collect {
            postSideEffect(MemberSideEffect.HideLoading())
            postSideEffect(MemberSideEffect.Completed())
        }
    }

    //=========================== Private ===========================
    private fun resolveWorkspaceId(): Long? {
        // A missing service also yields null, because null == false is false.
        return if (projectManager?.getIsEntApp() == false) projectManager?.getWorkspaceId() else null
    }
}
