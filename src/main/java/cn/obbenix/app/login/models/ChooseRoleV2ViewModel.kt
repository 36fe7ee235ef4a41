package cn.obbenix.app.login.models

import cn.obbenix.app.login.pojo.IdentityInfo
import cn.obbenix.app.login.repositories.RoleRepository
import cn.obbenix.base.BaseViewModel
import cn.obbenix.login_services.LoginServiceProvider
import cn.obbenix.services.ServiceLocator
import com.zenletor.core.http.get
import contract.SelectRoleEffect
import contract.SelectRoleState
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/**
 * The user's identities, and choosing one: signing into its organisation, or creating it.
 */
class ChooseRoleV2ViewModel : BaseViewModel(), ContainerHost<SelectRoleState, SelectRoleEffect> {

    override val container = container<SelectRoleState, SelectRoleEffect>(SelectRoleState())

    private val repository = RoleRepository()

    fun refresh() = intent {
        runCatching { repository.getIdentities().get() }
            .onSuccess { reduce { state.copy(identities = it.orEmpty()) } }
            .onFailure { postSideEffect(SelectRoleEffect.Toast(it.message ?: "")) }
    }

    fun createIdentity() = intent { postSideEffect(SelectRoleEffect.CreateIdentity) }

    /**
     * With an [identity], signs into its organisation; a team leader without a team is sent to
     * give the team's details first. Without one, creates an identity of [identityType], after
     * which the team's details are submitted with it.
     */
    fun chooseRole(identityType: Int, identity: IdentityInfo?) = intent {
        postSideEffect(SelectRoleEffect.ShowLoading)
        runCatching {
            if (identity == null) {
                repository.createIdentity(identityType).get()
                SelectRoleEffect.SubmitTeam
            } else {
                ServiceLocator.getInstance().getService(LoginServiceProvider::class.java)
                    ?.switchOrg(ouId = identity.ouId, workspaceId = identity.workspaceId)
                if (identityType == 2 && !identity.teamPerfected) SelectRoleEffect.ToLeaderInfoInput(1)
                else SelectRoleEffect.RoleSelected(true)
            }
        }.onSuccess {
            postSideEffect(SelectRoleEffect.HideLoading)
            postSideEffect(it)
        }.onFailure {
            postSideEffect(SelectRoleEffect.HideLoading)
            val message = it.message ?: "切换身份失败"
            postSideEffect(if (identity == null) SelectRoleEffect.ShowToast(message) else SelectRoleEffect.Toast(message))
        }
    }
}
