package cn.obbenix.job_hunting.viewmodel

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.job_hunting.contract.AttentionContract.Effect
import cn.obbenix.job_hunting.contract.AttentionContract.State
import cn.obbenix.job_hunting.contract.TellPhoneContract
import cn.obbenix.job_hunting.repositories.RecruitRepository
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/** Following a team ([teamId]); [type] -1 for a team. */
class AttentionViewModel(val type: Int, val teamId: Long, val fragmentManager: FragmentManager) : RequestHost<State, Effect>, ContainerHost<State, Effect>, ViewModel() {

    override val container = container<State, Effect>(State)

    private val repository by lazy { RecruitRepository() }

    /** Unfollows when [followed], else follows; the new state comes back as AttentionChanged. */
    fun attention(followed: Boolean) = intent {
        postSideEffect(Effect.Loading)
        request { repository.follow(mapOf("teamId" to teamId, "type" to type, "follow" to !followed)) }
            .catch {
                postSideEffect(Effect.HideLoading)
                if (it is ErrorResponse) postSideEffect(Effect.Toast(it.message ?: ""))
            }
            .collect {
                postSideEffect(Effect.HideLoading)
                postSideEffect(Effect.AttentionChanged(it))
            }
    }
}

/** Calling a person: their phone number from the back-end, then the dialer. */
class TellPhoneViewModel(private val showLoading: Boolean) : RequestHost<Unit, TellPhoneContract.Effect>, ContainerHost<Unit, TellPhoneContract.Effect>, ViewModel() {

    override val container = container<Unit, TellPhoneContract.Effect>(Unit)

    private val repository by lazy { RecruitRepository() }

    fun callPhone(personId: Long) = intent {
        if (showLoading) postSideEffect(TellPhoneContract.Effect.Loading)
        request { repository.getPhone(personId) }
            .catch {
                postSideEffect(TellPhoneContract.Effect.HideLoading)
                if (it is ErrorResponse) postSideEffect(TellPhoneContract.Effect.Toast(it.message ?: ""))
            }
            .collect {
                postSideEffect(TellPhoneContract.Effect.HideLoading)
                postSideEffect(TellPhoneContract.Effect.CallPhone(it))
            }
    }
}
