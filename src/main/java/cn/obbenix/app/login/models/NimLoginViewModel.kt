package cn.obbenix.app.login.models

import cn.obbenix.base.BaseViewModel
import cn.obbenix.nim_services.NimRepositoryService
import cn.obbenix.services.ServiceLocator
import contract.NimLoginEffect
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/** Signs into IM for the identity just chosen. */
class NimLoginViewModel : BaseViewModel(), ContainerHost<Unit, NimLoginEffect> {

    override val container = container<Unit, NimLoginEffect>(Unit)

    fun login() = intent {
        runCatching { ServiceLocator.getInstance().getService(NimRepositoryService::class.java)?.loginIMInBackground(true) }
            .onFailure { postSideEffect(NimLoginEffect.Failed(it.message)) }
    }
}
