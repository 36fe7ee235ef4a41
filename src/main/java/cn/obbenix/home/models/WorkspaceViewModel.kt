package cn.obbenix.home.models

import cn.obbenix.base.BaseViewModel
import cn.obbenix.base.pojo.get
import cn.obbenix.home.pojo.EnterpriseNode
import cn.obbenix.home.repositories.HomeApi
import cn.obbenix.services.ServiceLocator
import cn.obbenix.user_services.services.ProjectManagerService
import com.zenletor.core.http.NetworkHelper
import effects.HomeEffect
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/**
 * The organisations of the home screen's left menu. The current one (of [ProjectManagerService])
 * is the selected entry; choosing another is handed to the screen as a menu action.
 */
class WorkspaceViewModel : BaseViewModel(), ContainerHost<Unit, HomeEffect> {

    override val container = container<Unit, HomeEffect>(Unit)

    private val projectManager get() = ServiceLocator.getInstance().getService(ProjectManagerService::class.java)

    fun getEntTreeData(showLoading: Boolean = true) = intent {
        if (showLoading) postSideEffect(HomeEffect.ShowLoading)
        runCatching { NetworkHelper.default.create(HomeApi::class.java).orgs().get() }
            .onSuccess { menus ->
                val ouId = projectManager?.getOuId()
                val workspaceId = projectManager?.getWorkspaceId()
                val selected = menus.firstOrNull { it.workspaceId == workspaceId && workspaceId != null }
                    ?: menus.firstOrNull { it.ouId == ouId && ouId != null }
                postSideEffect(HomeEffect.UpdateMenu(menus, selected))
            }
            .onFailure { if (showLoading) postSideEffect(HomeEffect.ShowToast(it.message)) }
        if (showLoading) postSideEffect(HomeEffect.HideLoading)
    }

    fun selectMenu(item: EnterpriseNode) = intent {
        postSideEffect(HomeEffect.MenuAction(item, projectManager?.getWorkspaceId()))
    }

    /** From the address book: without a current workspace there is nothing to apply to. */
    fun applyPermissionCheck(isFromContacts: Boolean = false) = intent {
        if (projectManager?.getWorkspaceId() == null) {
            postSideEffect(HomeEffect.ShowToast(if (isFromContacts) "请先加入企业或项目后查看通讯录" else "请先加入企业或项目"))
        } else {
            postSideEffect(HomeEffect.RefreshMenu)
        }
    }
}
