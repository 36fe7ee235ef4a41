package cn.obbenix.app.login.models

import cn.obbenix.app.login.repositories.RoleRepository
import cn.obbenix.base.BaseViewModel
import com.zenletor.core.http.get
import contract.TeamInfoEffect
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/** Saves a team leader's team: its types, and its name when given. */
class TeamInfoInputViewModel : BaseViewModel(), ContainerHost<Unit, TeamInfoEffect> {

    override val container = container<Unit, TeamInfoEffect>(Unit)

    fun submitTeamInfo(teamId: Long, teamTypes: List<Any?>, teamName: String?) = intent {
        runCatching { RoleRepository().submitTeamInfo(teamId, teamTypes, teamName).get() }
            .onSuccess { postSideEffect(TeamInfoEffect.RealNameRequired(true)) }
            .onFailure { postSideEffect(TeamInfoEffect.ShowToast(it.message ?: "提交失败")) }
    }
}
