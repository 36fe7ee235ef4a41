/*
 * Drives the organization-structure page: it loads an address-book node into Orbit state, builds
 * the management actions the user may see for that node, and turns a chosen action into a page URL
 * routed through RouteDispatcher. loadOrgNode stores the fetched node in currentNode, and the
 * action builders and handlers read it, so actions always follow the node loaded last. The node's
 * isEntWorkspace result picks between separate enterprise and project builders and handlers.
 * Permission checks read PermissionCache, which fetchFeatureCodes refills on an organization
 * switch. ouId and workspaceId are cached from ProjectManagerService and fill URL parameters when
 * a node lacks its own.
 */
package cn.obbenix.frame.viewmodule

import android.content.Context
import addressbook.AddressBookRepository
import addressbook2.AddressBookRouter
import addressbook2.PermissionCache
import app.page.state.ProjectPageState
import app.page.state.ViewEffect
import cn.obbenix.app_services.services.utils.RouteDispatcher
import cn.obbenix.base.BaseViewModel
import cn.obbenix.base.pojo.get
import cn.obbenix.frame.pojo.AddressBookNode
import cn.obbenix.frame.pojo.ItemType
import cn.obbenix.frame.pojo.ManageAction
import cn.obbenix.frame.pojo.StructActionBean
import cn.obbenix.frame.ui.dialog.BottomListDialog
import cn.obbenix.login_services.LoginServiceProvider
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.FlowEx
import cn.obbenix.services.flowex.requestFlow
import cn.obbenix.ui.dialogs.showCommDialog
import cn.obbenix.user_services.services.ProjectManagerService
import cn.obbenix.user_services.services.UserManagerService
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/**
 * State updates are told apart by the type field: type 1 carries the loaded node's children in
 * structData, and type 2 carries the bottom action buttons in bottomBtnData.
 */
class OrgStructViewModel : BaseViewModel(), ContainerHost<ProjectPageState, ViewEffect> {

    companion object {}

    override val container = container<ProjectPageState, ViewEffect>(ProjectPageState())

    val repository by lazy { AddressBookRepository() }

    /**
     * Each service is looked up lazily from ServiceLocator on first use, and call sites reach it
     * through safe calls, so a missing service yields null results instead of a crash.
     */
    val userManagerService by lazy {
        ServiceLocator.getInstance().getService(UserManagerService::class.java)
    }
    private val projectManagerService by lazy {
        ServiceLocator.getInstance().getService(ProjectManagerService::class.java)
    }
    val loginService by lazy {
        ServiceLocator.getInstance().getService(LoginServiceProvider::class.java)
    }

    /**
     * This is the node most recently loaded by loadOrgNode. The action builders read it, and the
     * handlers fall back to it when no node is passed. It stays null until the first successful
     * load, and until then every builder returns an empty list.
     */
    var currentNode: AddressBookNode? = null
    /**
     * Compared with node.ouId to decide whether the enterprise actions appear at all. It is also
     * the fallback unit id in URLs when a node has none.
     */
    var ouId: Long? = null
    var workspaceId: Long? = null

    init {
        // The ids are read once at construction. Later changes in ProjectManagerService are picked
        // up only when loadOrgNode runs with isSwitchOrg.
        refreshIds()
    }

    internal fun refreshIds() {
        // Both ids become null when ProjectManagerService is unavailable.
        ouId = projectManagerService?.getOuId()
        workspaceId = projectManagerService?.getWorkspaceId()
    }

    // A failed request clears the cached feature codes
    private suspend fun fetchFeatureCodes() {
        // A successful call whose body is null also saves null, the same result as a failure.
        runCatching { repository.getFeatureCodes(null).get() }
            .onSuccess { PermissionCache.saveFeatureCodes(it?.featureCodes) }
            .onFailure { PermissionCache.saveFeatureCodes(null) }
    }

    /**
     * Runs as an Orbit intent that fetches the node detail by orgNodeId. On success the node
     * becomes currentNode, the state switches to type 1 with the node's children, and NodeData
     * passes the node on together with isForward. Any exception becomes a toast (empty text when
     * the message is null) and leaves both currentNode and the state unchanged.
     */
    fun loadOrgNode(
        orgNodeId: Long,
        isForward: Boolean = true,
        isShowLoading: Boolean = true,
        isSwitchOrg: Boolean = false
    ) = intent {
        if (isShowLoading) postSideEffect(ViewEffect.ShowLoading)
        if (isSwitchOrg) {
            // Ids and feature codes are refreshed before the fetch, so the permission checks used
            // by later action building already see the switched organization.
            refreshIds()
            fetchFeatureCodes()
        }
        try {
            val node = repository.getAddressBookDetail(mapOf("orgNodeId" to orgNodeId)).get()
            currentNode = node
            reduce { state.copy(type = 1, structData = node?.nodeChildren) }
            postSideEffect(ViewEffect.NodeData(node, isForward))
        } catch (e: Exception) {
            postSideEffect(ViewEffect.Toast(e.message.orEmpty()))
        }
        // This is posted after both success and failure, and even when isShowLoading is false.
        postSideEffect(ViewEffect.HiddenLoading)
    }

    fun loadOrgNodeById(orgNodeId: Long, isForward: Boolean) = loadOrgNode(orgNodeId, isForward)
    /**
     * A node without an orgNodeId loads id 0.
     */
    fun loadNode(node: AddressBookNode, isForward: Boolean) = loadOrgNode(node.orgNodeId ?: 0L, isForward)

    /**
     * Builds the add and invite actions that refreshActionList shows as bottom buttons. The
     * workspace kind of currentNode picks the builder; a null node takes the project branch, which
     * then returns an empty list.
     */
    private fun getActions(): List<StructActionBean> {
        return if (currentNode?.isEntWorkspace() == true) {
            buildEnterpriseTeamActions()
        } else {
            buildProjectActions()
        }
    }

    /**
     * Builds the management actions (wages, batch delete, manage, exit), using the same
     * enterprise-or-project selection on currentNode.
     */
    private fun getActionsFor(context: Context): List<StructActionBean> {
        return if (currentNode?.isEntWorkspace() == true) {
            buildEnterpriseWorkspaceActions(context)
        } else {
            buildProjectWorkspaceActions(context)
        }
    }

    fun onNodeClick(context: Context, item: AddressBookNode) {
        // A person opens a member card, and only when a personId exists. Any other node is loaded
        // as a forward step deeper into the tree.
        if (item.isPerson()) {
            item.person?.personId?.let {
                AddressBookRouter.openMemberCard(
                    context,
                    it,
                    item.ouId,
                    item.workspaceId,
                    item.workspaceType,
                    item.topOrgNodeId,
                    item.groupId
                )
            }
        } else {
            loadNode(item, true)
        }
    }

    fun onActionClick(context: Context, item: StructActionBean) {
        // The node is read once so that the branch choice and the handler work on the same
        // reference.
        val node = currentNode
        if (node?.isEntWorkspace() == true) {
            handleEnterpriseAction(context, item, node)
        } else {
            handleProjectAction(context, item, node)
        }
    }

    /**
     * Without isPenetrate only the management actions are returned. With it, the node's add and
     * invite actions are appended, flattened one level. Example: a project node with every
     * permission gives [VIEW_WAGE?, …, EXIT_PROJECT, ADD_SUB_DEPT, ADD_MEMBER_QR,
     * ADD_MEMBER_PHONE, ADD_MEMBER_UNIT, INVITE_TEAM, INVITE_COMPANY].
     */
    fun getActionsWithPenetrate(context: Context, isPenetrate: Boolean): List<StructActionBean> {
        if (!isPenetrate) return getActionsFor(context)
        val current = getActionsFor(context)
        // expandAction turns each bean into a list, and the fold concatenates those lists into one
        // flat list in their original order.
        val child = getActions()
            .map { it.expandAction() }
            .fold(mutableListOf<StructActionBean>()) { acc, bean -> acc.addAll(bean); acc }
        return current + child
    }

    /**
     * Unlike onActionClick, the branch here follows the passed node rather than currentNode. With
     * isPenetrate, actions the workspace handler does not list fall through to the add and invite
     * handlers.
     */
    fun handleNodeAction(context: Context, item: StructActionBean, node: AddressBookNode, isPenetrate: Boolean) {
        if (node.isEntWorkspace()) {
            handleEnterpriseWorkspaceAction(context, item, node, isPenetrate)
        } else {
            handleProjectWorkspaceAction(context, item, node, isPenetrate)
        }
    }

    private fun buildEnterpriseTeamActions(): List<StructActionBean> {
        val node = currentNode ?: return emptyList()
        val result = mutableListOf<StructActionBean>()
        // Only a node of the cached organization gets enterprise add actions. The check uses ==,
        // so two nulls also count as a match.
        if (ouId != node.ouId) return result
        // A null addPersonAuthorized counts as allowed; only an explicit false hides the add
        // actions.
        val canAdd = node.addPersonAuthorized == null || node.addPersonAuthorized == true
        if (canAdd) {
            // A team node never gets a sub-department entry, whatever the permission says.
            result.addAction(node.getItemType() != ItemType.TEAM && PermissionCache.canAddEntDepartment(), ManageAction.ADD_DEPT_TEAM)
            result.addAction(PermissionCache.canAddEntMember(), ManageAction.ADD_MEMBER)
        }
        return result
    }

    private fun buildEnterpriseWorkspaceActions(context: Context): List<StructActionBean> {
        val node = currentNode ?: return emptyList()
        val result = mutableListOf<StructActionBean>()
        if (ouId != node.ouId) return result

        // Entries are appended in call order, so the order of these calls is the order of the
        // returned list.
        result.addAction(PermissionCache.canEditEntJobTypeWages() && node.showWage == true, ManageAction.VIEW_WAGE)
        val canBatchDelete = PermissionCache.canBatchDeleteEntMember() && node.batchDelete == true
        val edit = node.editTable == true

        // This reads currentNode again; inside this method it is the same reference as node.
        when (currentNode?.getItemType()) {
            ItemType.ENTERPRISE -> {
                result.addAction(canBatchDelete, ManageAction.BATCH_DELETE)
                result.addAction(PermissionCache.canManageEntTeam() && edit, ManageAction.ENT_MANAGE)
            }
            ItemType.DEPARTMENT -> {
                result.addAction(canBatchDelete, ManageAction.BATCH_DELETE)
                result.addAction(PermissionCache.canManageEntDepartment() && edit, ManageAction.DEPT_MANAGE)
            }
            ItemType.TEAM -> {
                result.addAction(PermissionCache.canSetEntTeamManager() && edit, ManageAction.SET_ADMIN)
                // Team nodes give batch delete their own title instead of the action's default
                // title.
                result.addAction(canBatchDelete, ManageAction.BATCH_DELETE, title = "批量删除工人")
                result.addAction(PermissionCache.canEditEntTeam() && edit, ManageAction.TEAM_MANAGE)
            }
            else -> Unit
        }
        // Exit is appended for every item type, including ones matched by else, whenever the
        // permission allows. It carries a fixed text color.
        result.addAction(PermissionCache.canExitEnt(), ManageAction.EXIT_ENT, textColor = "#FF4E47")
        return result
    }

    /**
     * Unlike the enterprise builder, no ouId check guards the whole list. Enterprise and
     * department nodes check isCurrentOu per action, project nodes check nothing extra, and team
     * and group nodes require editTable.
     */
    private fun buildProjectActions(): List<StructActionBean> {
        val node = currentNode ?: return emptyList()
        val result = mutableListOf<StructActionBean>()
        val canAdd = node.addPersonAuthorized == null || node.addPersonAuthorized == true
        if (canAdd) {
            val itemType = node.getItemType()
            val isCurrentOu = ouId == node.ouId
            val isEditable = node.editTable == true
            when (itemType) {
                ItemType.ENTERPRISE, ItemType.DEPARTMENT -> {
                    result.addAction(PermissionCache.canAddProDepartment() && isCurrentOu, ManageAction.ADD_SUB_DEPT)
                    result.addAction(PermissionCache.canAddProMember() && isCurrentOu, ManageAction.ADD_MEMBER)
                }
                ItemType.PROJECT -> {
                    result.addAction(PermissionCache.canAddProDepartment(), ManageAction.ADD_SUB_DEPT)
                    result.addAction(PermissionCache.canAddProMember(), ManageAction.ADD_MEMBER)
                    val teamInvite = PermissionCache.canInviteProTeam()
                    val companyInvite = PermissionCache.canInviteProCompany()
                    // When both invite permissions are held they collapse into one INVITE entry,
                    // whose handler offers a chooser. With one permission only that direct entry
                    // appears, and with none no invite entry appears.
                    if (teamInvite && companyInvite) {
                        result += StructActionBean(ManageAction.INVITE)
                    } else {
                        result.addAction(teamInvite, ManageAction.INVITE_TEAM)
                        result.addAction(companyInvite, ManageAction.INVITE_COMPANY)
                    }
                }
                ItemType.TEAM -> {
                    result.addAction(PermissionCache.canAddProGroup() && isEditable, ManageAction.ADD_GROUP)
                    result.addAction(PermissionCache.canAddProMember() && isEditable, ManageAction.ADD_MEMBER)
                }
                ItemType.GROUP -> {
                    result.addAction(PermissionCache.canAddProMember() && isEditable, ManageAction.ADD_MEMBER)
                }
                else -> Unit
            }
        }
        return result
    }

    /**
     * The project variant has no ouId check, and it adds an evaluation entry in addition to the
     * enterprise set.
     */
    private fun buildProjectWorkspaceActions(context: Context): List<StructActionBean> {
        val node = currentNode ?: return emptyList()
        val result = mutableListOf<StructActionBean>()
        result.addAction(PermissionCache.canEditProJobTypeWages() && node.showWage == true, ManageAction.VIEW_WAGE)
        val canBatchDelete = PermissionCache.canBatchDeleteProMember() && node.batchDelete == true
        val edit = node.editTable == true
        when (node.getItemType()) {
            ItemType.ENTERPRISE -> {
                result.addAction(canBatchDelete, ManageAction.BATCH_DELETE)
                result.addAction(PermissionCache.canManageProCompany() && edit, ManageAction.ENT_MANAGE)
            }
            ItemType.DEPARTMENT -> {
                result.addAction(canBatchDelete, ManageAction.BATCH_DELETE)
                result.addAction(PermissionCache.canManageProDepartment() && edit, ManageAction.DEPT_MANAGE)
            }
            ItemType.TEAM -> {
                // A missing service counts as not being a GP leader, so batch job setting stays
                // offered in that case.
                val isTeamLeader = userManagerService?.isTeamGPLeader() == true
                result.addAction(PermissionCache.canSetProBatchProfession() && isTeamLeader.not(), ManageAction.BATCH_SET_JOB)
                result.addAction(canBatchDelete, ManageAction.BATCH_DELETE, title = "批量删除工人")
                result.addAction(PermissionCache.canSetProTeamManage() && edit, ManageAction.SET_MONITOR)
                result.addAction(PermissionCache.canManageProTeam() && edit, ManageAction.TEAM_MANAGE)
            }
            ItemType.GROUP -> {
                // Group nodes offer batch job setting with no leader check and no editTable check.
                result.addAction(PermissionCache.canSetProBatchProfession(), ManageAction.BATCH_SET_JOB)
                result.addAction(canBatchDelete, ManageAction.BATCH_DELETE, title = "批量删除工人")
                result.addAction(PermissionCache.canManageProGroup() && edit, ManageAction.GROUP_MANAGE)
            }
            else -> Unit
        }
        // The node's targetUrl travels as the bean's jumpUrl, and the ADD_EVALUATE handler routes
        // to it directly.
        result.addAction(node.evaluateAble == true, ManageAction.ADD_EVALUATE, jumpUrl = node.targetUrl)
        result.addAction(PermissionCache.canExitPro(), ManageAction.EXIT_PROJECT, textColor = "#FF4E47")
        return result
    }

    private fun handleEnterpriseAction(context: Context, item: StructActionBean, curNode: AddressBookNode?) {
        // Does nothing when both the passed node and currentNode are null.
        val node = curNode ?: currentNode ?: return
        when (item.action) {
            ManageAction.ADD_DEPT_TEAM -> {
                // A missing node or unit id becomes 0 in the URL.
                val url = "__UNI__33771704#/addSubdepartment?type=add&nodeId=${node.orgNodeId ?: 0L}&unitId=${node.ouId ?: 0L}"
                RouteDispatcher.getInstance().route(context, url)
            }
            // A sub-action routes at once. A plain ADD_MEMBER first shows the sub-action chooser,
            // and the picked bean goes through the same URL builder.
            ManageAction.ADD_MEMBER,
            in ManageAction.ADD_MEMBER_SUB_ACTIONS -> if (ManageAction.ADD_MEMBER_SUB_ACTIONS.contains(item.action)) {
                openSubNodeUrl(context, buildAddMemberUrl(item.action), node)
            } else {
                BottomListDialog.show(context, getAddMemberActions(node)).setItemListener { bean ->
                    openSubNodeUrl(context, buildAddMemberUrl(bean.action), node)
                }
            }
            // The invite routes ignore the node; they are fixed strings.
            ManageAction.INVITE_TEAM -> RouteDispatcher.getInstance().route(context, "__UNI__D9B0186#pages/invite/index?__ignoreworkspace=1")
            ManageAction.INVITE_COMPANY -> RouteDispatcher.getInstance().route(context, "__UNI__D9B0186#/pages/invite/inviteUnit/invite?__ignoreworkspace=1")
            ManageAction.INVITE -> {
                val list = listOf(StructActionBean(ManageAction.INVITE_TEAM), StructActionBean(ManageAction.INVITE_COMPANY))
                BottomListDialog.show(context, list).setItemListener { bean ->
                    if (bean.action == ManageAction.INVITE_TEAM) {
                        RouteDispatcher.getInstance().route(context, "__UNI__D9B0186#pages/invite/index?__ignoreworkspace=1")
                    } else {
                        RouteDispatcher.getInstance().route(context, "__UNI__D9B0186#/pages/invite/inviteUnit/invite?__ignoreworkspace=1")
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Unlike the enterprise handler, this one goes on with a null node. ADD_SUB_DEPT then puts 0
     * into the URL, and openProjectUrl fills the workspace and unit ids from the cached fields.
     */
    private fun handleProjectAction(context: Context, item: StructActionBean, curNode: AddressBookNode?) {
        val node = curNode ?: currentNode
        when (item.action) {
            ManageAction.ADD_SUB_DEPT -> {
                val url = "__UNI__33771704#/departManage?type=add&nodeId=${node?.orgNodeId ?: 0L}"
                openProjectUrl(context, url, node = node)
            }
            ManageAction.ADD_MEMBER, in ManageAction.ADD_MEMBER_SUB_ACTIONS -> {
                if (ManageAction.ADD_MEMBER_SUB_ACTIONS.contains(item.action)) {
                    // Project add-member sub-actions depend on the user's job codes, so they go
                    // through runAction instead of routing here.
                    runAction(item.action, node)
                } else {
                    BottomListDialog.show(context, getAddMemberActions(node)).setItemListener { bean ->
                        runAction(bean.action, node)
                    }
                }
            }
            ManageAction.INVITE_TEAM -> openProjectUrl(context, "__UNI__89114327#/inviteTeam", node = node)
            ManageAction.INVITE_COMPANY -> openProjectUrl(context, "__UNI__33771704#/inviteUnit/invite", node = node)
            ManageAction.INVITE -> {
                val list = listOf(
                    StructActionBean(ManageAction.INVITE_TEAM),
                    StructActionBean(ManageAction.INVITE_COMPANY)
                )
                BottomListDialog.show(context, list).setItemListener { bean ->
                    if (bean.action == ManageAction.INVITE_TEAM) {
                        openProjectUrl(context, "__UNI__89114327#/inviteTeam", node = node)
                    } else {
                        openProjectUrl(context, "__UNI__33771704#/inviteUnit/invite", node = node)
                    }
                }
            }
            ManageAction.ADD_GROUP -> {
                val url = "__UNI__33771704#/groupManage?teamNodeId=${node?.orgNodeId}&teamNodeName=${node?.nodeName}"
                openProjectUrl(context, url, node = node)
            }
            else -> Unit
        }
    }

    private fun handleEnterpriseWorkspaceAction(
        context: Context,
        item: StructActionBean,
        curNode: AddressBookNode?,
        isPenetrate: Boolean
    ) {
        val node = curNode ?: currentNode ?: return
        // Actions not listed here reach handleEnterpriseAction only when isPenetrate is set;
        // otherwise they are ignored.
        when (item.action) {
            ManageAction.VIEW_WAGE -> {
                val url = "__UNI__33771704#/platTeam/priceList?nodeId=${node.orgNodeId}"
                RouteDispatcher.getInstance().route(context, url)
            }
            ManageAction.BATCH_DELETE -> {
                // Batch delete passes the node's ouId and transformType() value, and from=unit.
                val url = "__UNI__89114327#/batchDeletePerson?nodeId=${node.orgNodeId}&ouId=${node.ouId}&type=${node.transformType()}&from=unit"
                RouteDispatcher.getInstance().route(context, url)
            }
            ManageAction.DEPT_MANAGE -> {
                val url = "__UNI__33771704#addSubdepartment?type=department&nodeId=${node.orgNodeId}&unitId=${node.ouId}"
                RouteDispatcher.getInstance().route(context, url)
            }
            ManageAction.TEAM_MANAGE -> {
                val url = "__UNI__89114327#/teamDetail?nodeId=${node.orgNodeId}"
                RouteDispatcher.getInstance().route(context, url)
            }
            ManageAction.SET_ADMIN -> {
                val url = "__UNI__89114327#/teamManager?nodeId=${node.orgNodeId}&fromType=unit"
                RouteDispatcher.getInstance().route(context, url)
            }
            ManageAction.EXIT_ENT -> {
                // Exiting runs only from the dialog's positive button; dismissing the dialog does
                // nothing.
                context.showCommDialog {
                    title(ManageAction.EXIT_ENT.title)
                    content("退出单位后，你将脱离该单位组织架构。确定退出该单位吗？")
                    positiveButton("确认退出") { exitEnterpriseFlow() }
                }
            }
            else -> if (isPenetrate) handleEnterpriseAction(context, item, node)
        }
    }

    private fun handleProjectWorkspaceAction(
        context: Context,
        item: StructActionBean,
        curNode: AddressBookNode?,
        isPenetrate: Boolean
    ) {
        val node = curNode ?: currentNode ?: return
        when (item.action) {
            ManageAction.VIEW_WAGE -> {
                // Nodes with nodeType 4 or 5 get a different price-list page from all other types.
                val url = when (node.nodeType) {
                    4, 5 -> "__UNI__33771704#/projectTeam/teamPriceList?nodeId=${node.orgNodeId}"
                    else -> "__UNI__33771704#/platTeam/priceList?nodeId=${node.orgNodeId}"
                }
                openProjectUrl(context, url, node = node)
            }
            ManageAction.BATCH_DELETE -> {
                val url = "__UNI__89114327#/batchDeletePerson?nodeId=${node.orgNodeId}&cooperationId=${node.cooperationId}&nodeType=${node.transformType()}"
                openProjectUrl(context, url, node = node)
            }
            ManageAction.DEPT_MANAGE -> {
                val url = "__UNI__33771704#/departManage?type=edit&nodeId=${node.orgNodeId}"
                openProjectUrl(context, url, node = node)
            }
            ManageAction.TEAM_MANAGE -> {
                // TEAM_MANAGE uses the cached workspaceId and ouId rather than the node's, and it
                // routes directly instead of through openProjectUrl.
                val ouName = projectManagerService?.getOuName()
                val url = "__UNI__89114327#/projectTeamDetail?from=proj&nodeId=${node.orgNodeId}&workspaceId=$workspaceId&ouId=$ouId&ouName=$ouName"
                RouteDispatcher.getInstance().route(context, url)
            }
            ManageAction.GROUP_MANAGE -> {
                val url = "__UNI__33771704#/groupManage?nodeId=${node.orgNodeId}"
                openProjectUrl(context, url, node = node)
            }
            ManageAction.SET_MONITOR -> {
                val url = "__UNI__89114327#/teamMonitor?nodeId=${node.orgNodeId}&fromType=proj"
                RouteDispatcher.getInstance().route(context, url)
            }
            ManageAction.BATCH_SET_JOB -> {
                val url = "__UNI__33771704#/jobType?teamId=${node.orgNodeId}&nodeId=${node.orgNodeId}&unitId=${node.ouId}&from=proj&workspaceId=${node.workspaceId}"
                RouteDispatcher.getInstance().route(context, url)
            }
            ManageAction.EXIT_PROJECT -> {
                // The name falls back from the workspace name to the node name, then to an empty
                // string.
                val name = node.workspaceName ?: node.nodeName ?: ""
                context.showCommDialog {
                    title(ManageAction.EXIT_PROJECT.title)
                    content("确认退出「$name」项目部")
                    positiveButton("确认退出") { exitProjectFlow() }
                }
            }
            ManageAction.ADD_EVALUATE -> {
                // Does nothing when the bean has no jumpUrl.
                item.jumpUrl?.let { RouteDispatcher.getInstance().route(context, it) }
            }
            else -> if (isPenetrate) handleProjectAction(context, item, node)
        }
    }

    /**
     * Loading is hidden and ExitProject is posted only when the request flow emits. A thrown error
     * goes to the catch handler instead.
     */
    private fun exitProjectFlow() = intent {
        postSideEffect(ViewEffect.ShowLoading)
        // The user leaves the workspace of the node being viewed.
        requestFlow(FetchOrgStructLambda(this@OrgStructViewModel))
            .catch(OnFetchOrgStructErrorLambda(this))
            .collect {
                postSideEffect(ViewEffect.HiddenLoading)
                postSideEffect(ViewEffect.ExitProject(0))
            }
    }

    /**
     * Same pattern as exitProjectFlow, but it ends with ExitEnt.
     */
    private fun exitEnterpriseFlow() = intent {
        postSideEffect(ViewEffect.ShowLoading)
        // The user is deleted from the node being viewed, under the cached workspaceId.
        requestFlow(FetchOrgNodeLambda(this@OrgStructViewModel))
            .catch(OnFetchOrgNodeErrorLambda(this))
            .collect {
                postSideEffect(ViewEffect.HiddenLoading)
                postSideEffect(ViewEffect.ExitEnt(0))
            }
    }

    /** Switches into [node]'s workspace, then hands [item] on to be done there. */
    fun loadNodeAction(item: StructActionBean, node: AddressBookNode) = intent {
        postSideEffect(ViewEffect.ShowLoading)
        // The fetch result goes to OrgStructViewModelResultCollector together with the original
        // item and node. Errors go to OuIdErrorHandler in this intent's scope.
        FlowEx.request { OuIdFetcher(this@OrgStructViewModel, node)() }
            .catch { OuIdErrorHandler(this@intent)(this, it) }
            .collect(OrgStructViewModelResultCollector(this, this@OrgStructViewModel, item, node))
    }

    fun refreshActionList() = intent {
        // The list is rebuilt from currentNode at the moment of the call, so calling this before a
        // node is loaded gives an empty list.
        reduce { state.copy(type = 2, bottomBtnData = getActions()) }
    }

    // The job codes are handed back to the page, which then calls performJobAction with its context
    private fun runAction(action: ManageAction, node: AddressBookNode?) = intent {
        // The job codes are the node's workspace's, from the projects (kept once loaded).
        val projects = FlowEx.request { ProjectListLoader(this, this@OrgStructViewModel)() }
        // Each emission replaces projectList in the state and hides loading. Errors are handled by
        // ProjectListErrorHandler instead.
        JobCodeFlow(projects, node, this@OrgStructViewModel, this, action)
            .catch { ProjectListErrorHandler(this@intent)(this, it) }
            .collect {
                reduce { state.copy(projectList = it) }
                postSideEffect(ViewEffect.HiddenLoading)
            }
    }

    /**
     * Falls back to currentNode when node is null. Any action other than the four add-member
     * sub-actions does nothing.
     */
    fun performJobAction(context: Context, action: ManageAction, jobCodes: List<String>, node: AddressBookNode?) {
        val tmpNode = node ?: currentNode
        when (action) {
            ManageAction.ADD_MEMBER_QR -> {
                // Manager codes are checked first. Example: ["projWorker"] matches neither check,
                // so url is null and nothing is routed, while [] matches the second check.
                val url = when {
                    hasManagerJob(jobCodes) -> "__UNI__33771704#/inviteByQrCode/invite?inviteType=worker&userRole=team&joinType=dept"
                    hasWorkerJob(jobCodes) -> "__UNI__33771704#/inviteByQrCode/invite?inviteType=manager&userRole=manager&joinType=dept"
                    else -> null
                }
                url?.let { openProjectUrl(context, it, isAddMember = true, node = tmpNode) }
            }
            ManageAction.ADD_MEMBER_UNIT -> {
                getJobType(jobCodes)?.let {
                    // nodeId falls back to the service's organizational node id when no node id is
                    // known.
                    val nodeId = tmpNode?.orgNodeId ?: projectManagerService?.getOrganizationalNodeId()
                    val url = "__UNI__33771704#/addByUnit?role=$it&nodeId=$nodeId"
                    openProjectUrl(context, url, isAddMember = true, node = tmpNode)
                }
            }
            ManageAction.ADD_MEMBER_PHONE -> {
                getJobType(jobCodes)?.let {
                    val url = "__UNI__33771704#/addByCellPhone?role=$it"
                    openProjectUrl(context, url, isAddMember = true, node = tmpNode)
                }
            }
            ManageAction.ADD_MEMBER_TEAM -> {
                getJobType(jobCodes)?.let {
                    val url = "__UNI__33771704#/addByProjectTeam?role=$it"
                    openProjectUrl(context, url, isAddMember = true, node = tmpNode)
                }
            }
            else -> Unit
        }
    }

    /**
     * Manager codes take priority and give 1; otherwise the hasWorkerJob rule gives 2. Example: []
     * gives 2, ["projTeamLeader","x"] gives 1, and ["entWorker"] gives null, so the caller skips
     * routing.
     */
    private fun getJobType(jobCodes: List<String>): Int? = when {
        hasManagerJob(jobCodes) -> 1
        hasWorkerJob(jobCodes) -> 2
        else -> null
    }

    /**
     * Appends from, workspaceId and ouId, and for add-member also the node id, name and type, each
     * unless the URL already names it. Ids come from the node, then the cached fields, then 0.
     * Example: "…#/inviteTeam" with node workspaceId 7 and ouId 3 becomes
     * "…#/inviteTeam?from=proj&workspaceId=7&ouId=3". The default node is currentNode as it is at
     * call time.
     */
    private fun openProjectUrl(
        context: Context,
        url: String,
        isAddMember: Boolean = false,
        node: AddressBookNode? = currentNode
    ) {
        var targetUrl = url
        // These locals shadow the cached properties; this. reaches the cached values.
        val workspaceId = node?.workspaceId ?: this.workspaceId ?: 0L
        val ouId = node?.ouId ?: this.ouId ?: 0L
        val params = mutableListOf<String>()
        params.appendParamIfAbsent(targetUrl, "from", "proj")
        params.appendParamIfAbsent(targetUrl, "workspaceId", workspaceId)
        params.appendParamIfAbsent(targetUrl, "ouId", ouId)
        if (isAddMember) {
            params.appendParamIfAbsent(targetUrl, "nodeId", node?.orgNodeId)
            params.appendParamIfAbsent(targetUrl, "nodeName", node?.nodeName)
            params.appendParamIfAbsent(targetUrl, "nodeType", node?.transformType())
        }
        val joined = params.joinToString("&")
        // joined is empty when the URL already holds every parameter, and then the URL is routed
        // unchanged.
        if (joined.isNotEmpty()) {
            // Any "?" in the string, including one after the "#", decides whether the separator is
            // "&" or "?".
            targetUrl = if (targetUrl.contains("?")) "$targetUrl&$joined" else "$targetUrl?$joined"
        }
        RouteDispatcher.getInstance().route(context, targetUrl)
    }

    private fun openSubNodeUrl(context: Context, url: String, node: AddressBookNode?) {
        // Unlike openProjectUrl, this always appends from=unit and the node fields without
        // checking the URL, and a null field is written as the text null.
        val extra = "from=unit&nodeId=${node?.orgNodeId}&nodeName=${node?.nodeName}&nodeType=${node?.transformType()}"
        val routeUrl = if (url.contains("?")) "$url&$extra" else "$url?$extra"
        RouteDispatcher.getInstance().route(context, routeUrl)
    }

    private fun buildAddMemberUrl(action: ManageAction): String = when (action) {
        // Only QR has its own page; every other sub-action routes to the generic add-member page.
        ManageAction.ADD_MEMBER_QR -> "__UNI__33771704#/inviteByQrCode/invite?inviteType=worker&userRole=manager&joinType=unit"
        else -> "__UNI__33771704#/addMember"
    }

    /**
     * QR and phone are always offered. Unit is added for project or null nodes, and team only for
     * project group nodes. Example: an enterprise node gives 2 entries, and a project group node
     * gives 4.
     */
    private fun getAddMemberActions(node: AddressBookNode?): List<StructActionBean> {
        val actions = mutableListOf(ManageAction.ADD_MEMBER_QR, ManageAction.ADD_MEMBER_PHONE)
        if (node == null || !node.isEntWorkspace()) {
            actions.add(ManageAction.ADD_MEMBER_UNIT)
            if (node?.getItemType() == ItemType.GROUP) {
                actions.add(ManageAction.ADD_MEMBER_TEAM)
            }
        }
        return actions.map { StructActionBean(it) }
    }

    /**
     * Appends only when condition holds. title defaults to the action's own title, and jumpUrl and
     * textColor default to null.
     */
    private fun MutableList<StructActionBean>.addAction(
        condition: Boolean,
        action: ManageAction,
        title: String = action.title,
        jumpUrl: String? = null,
        textColor: String? = null
    ) {
        if (condition) {
            add(StructActionBean(action, title, jumpUrl, textColor))
        }
    }

    /**
     * ADD_MEMBER expands using currentNode, not a passed node, so the sub-actions follow the
     * loaded node's workspace kind and item type.
     */
    private fun StructActionBean.expandAction(): List<StructActionBean> = when (action) {
        ManageAction.ADD_MEMBER -> getAddMemberActions(currentNode)
        ManageAction.INVITE -> listOf(StructActionBean(ManageAction.INVITE_TEAM), StructActionBean(ManageAction.INVITE_COMPANY))
        else -> listOf(this)
    }

    /**
     * Skips a parameter already present as "?name=" or "&name=". Example: for "…?nodeId=5", nodeId
     * is not added again. A null value is written as the text null.
     */
    private fun MutableList<String>.appendParamIfAbsent(
        url: String,
        param: String,
        value: Any?
    ) {
        if (url.contains("?$param=") || url.contains("&$param=")) return
        add("$param=$value")
    }

    /**
     * True as soon as any code is one of the three team-manager or leader codes.
     */
    private fun hasManagerJob(jobCodes: List<String>): Boolean = jobCodes.any {
        it == "projectTeamManager" || it == "projTeamLeader" || it == "projectTeamGPLeader"
    }

    // True for an empty list or any job outside the worker and team roles
    private fun hasWorkerJob(jobCodes: List<String>): Boolean = jobCodes.any {
        it !in setOf("entWorker", "entTeamManager", "entTeamLeader", "projWorker", "projectTeamManager", "projTeamLeader", "projectTeamGPLeader")
    } || jobCodes.isEmpty()
}
