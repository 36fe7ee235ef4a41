package cn.obbenix.frame.viewmodule

import addressbook.AddressBookRepository
import addressbook2.PermissionCache
import cn.obbenix.base.BaseViewModel
import cn.obbenix.base.pojo.get
import cn.obbenix.frame.R
import cn.obbenix.frame.pojo.AddressBookV2FunctionResp
import cn.obbenix.services.ServiceLocator
import cn.obbenix.user_services.services.ProjectManagerService
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/**
 * The address-book tab: the tools of the current workspace (member applications apart), the
 * organisation card of my department, and the permission check before a node opens.
 */
class AddressBookViewModel : BaseViewModel(), ContainerHost<AddressBookState, AddressBookEffect> {

    override val container = container<AddressBookState, AddressBookEffect>(AddressBookState())

    private val repository by lazy { AddressBookRepository() }

    private val projectService by lazy {
        ServiceLocator.getInstance().getService(ProjectManagerService::class.java)
    }

    /** Whether the organisation card shows all its nodes. */
    private var expanded = false

    fun isEnt(): Boolean = projectService?.getWorkspaceType() == ProjectManagerService.ROLE_ENT

    fun defaultIcon(): Int = if (isEnt()) R.drawable.frame_ic_org_ent else R.drawable.frame_ic_org_proj

    fun isExpanded(): Boolean = expanded

    /** Folds or unfolds the organisation card. */
    fun refresh() {
        expanded = !expanded
    }

    /** A tool's router url is opened as the back-end sends it. */
    fun resolveRouterUrl(url: String): String = url

    fun loadData() = intent {
        postSideEffect(AddressBookEffect.ShowLoading)
        try {
            val (apply, groups) = (repository.getResourceList().get() ?: AddressBookV2FunctionResp())
                .extractAndRemoveMemberApply()
            val home = repository.getMyDepartment().get()
            val tree = listOfNotNull(home?.topNode) + home?.departmentNodes.orEmpty()
            reduce { state.copy(state = 1, orgTree = tree, functionGroups = groups, memberApplyTool = apply) }
        } catch (e: Exception) {
            reduce { state.copy(state = 2) }
            postSideEffect(AddressBookEffect.Toast(e.message))
        }
        postSideEffect(AddressBookEffect.HiddenLoading)
    }

    /**
     * Loads the feature codes of the node's workspace, then asks the page to open the node. A node
     * outside the current workspace (or a project opened from the unit) is entered by penetration,
     * whose codes are read by org node.
     */
    fun navigateToNode(orgNodeId: Long?, workspaceId: Long? = null, isEnt: Boolean = false) = intent {
        val isPenetrate = isEnt || (workspaceId != null && workspaceId != projectService?.getWorkspaceId())
        postSideEffect(AddressBookEffect.ShowLoading)
        try {
            val codes = if (isPenetrate) repository.getFeatureCodesV1(orgNodeId).get()
            else repository.getFeatureCodes(workspaceId ?: projectService?.getWorkspaceId()).get()
            PermissionCache.saveFeatureCodes(codes?.featureCodes)
            postSideEffect(AddressBookEffect.HiddenLoading)
            orgNodeId?.let { postSideEffect(AddressBookEffect.RequestPermissionSuccess(it, isPenetrate)) }
        } catch (e: Exception) {
            postSideEffect(AddressBookEffect.HiddenLoading)
            postSideEffect(AddressBookEffect.Toast(e.message))
        }
    }
}
