package cn.obbenix.home.models

import androidx.lifecycle.ViewModel
import cn.obbenix.home.contract.HomeDataContract.Effect
import cn.obbenix.home.contract.HomeDataContract.HomeDataState
import cn.obbenix.home.repositories.HomeApi
import cn.obbenix.services.flowex.requestFlow
import com.zenletor.core.http.NetworkHelper
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/** The workspaces that the home data of [loadWorkspaces]' workspace and type can be shown for. */
class HomeDataViewModel : ContainerHost<HomeDataState, Effect>, ViewModel() {

    override val container = container<HomeDataState, Effect>(HomeDataState())

    private val api by lazy { NetworkHelper.default.create(HomeApi::class.java) }

    fun loadWorkspaces(workspaceId: Long, type: Int) = intent {
        postSideEffect(Effect.ShowSelectorEffect)
        requestFlow { api.dataWorkspaces(workspaceId, type) }
            .catch {
                postSideEffect(Effect.CloseEffect)
                postSideEffect(Effect.ShowToastEffect(it.message ?: ""))
            }
            .collect {
                postSideEffect(Effect.CloseEffect)
                reduce { state.copy(workspaces = it) }
            }
    }
}
