package cn.obbenix.team.v2.viewmodel

import androidx.lifecycle.ViewModel
import cn.obbenix.services.flowex.requestFlow
import cn.obbenix.team.v2.repositories.ApplyRepository
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import v6.ApplyCountEffect
import v6.ApplyCountState

/** The counts of the team's leave requests, and one kind's requests. */
class ApplyCountViewModel : ContainerHost<ApplyCountState, ApplyCountEffect>, ViewModel() {

    override val container = container<ApplyCountState, ApplyCountEffect>(ApplyCountState())

    private val repository by lazy { ApplyRepository() }

    fun queryApplyCount() = intent {
        requestFlow { repository.applyCount() }.catch { }.collect { postSideEffect(ApplyCountEffect.CountUpdatedEffect(it)) }
    }

    /** The requests to leave the team (2) or the project (3). */
    fun queryLeaveApplies(type: Int) = intent {
        requestFlow { repository.leaveApplies(type) }.catch { }.collect { reduce { state.copy(applies = it) } }
    }
}
