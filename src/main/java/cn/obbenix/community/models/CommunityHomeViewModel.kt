/*
 * Drives the community home screen as an Orbit MVI container host. Each public load method starts
 * an intent that runs one repository call through requestFlow and catches failures. On success it
 * either posts a one-shot side effect for the UI (channels, achievements, guidance) or reduces the
 * held state (personal info, topic browse). Server errors of type ErrorResponse become toast
 * effects, while other exceptions are caught without reaching the UI.
 */
package cn.obbenix.community.models

import androidx.lifecycle.MutableLiveData
import cn.obbenix.base.BaseViewModel
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.community.pojo.CommunityWrapper
import cn.obbenix.community.repositories.CommunityRepository
import cn.obbenix.services.flowex.requestFlow
import contract.CommunityHomeEffect
import contract.CommunityHomeState
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.sync.Mutex
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import user.UserManager

class CommunityHomeViewModel : BaseViewModel(), ContainerHost<CommunityHomeState, CommunityHomeEffect> {
    /**
     * The state starts with personalInfo set to null, so observers see no profile until
     * loadPersonalInfo succeeds.
     */
    override val container: Container<CommunityHomeState, CommunityHomeEffect> =
        container(CommunityHomeState(personalInfo = null))
    private val repository by lazy { CommunityRepository() }
    private val pageSize = 10
    private val mutex by lazy { Mutex() }
    private val stringMap by lazy { mutableMapOf<Long, String>() }
    private val extraInfoSource by lazy { MutableLiveData<Map<Long, Map<String, Any>>>() }
    private val extraInfo by lazy { extraInfoSource }
    private val wrapperQueue by lazy { ConcurrentLinkedQueue<CommunityWrapper>() }

    fun loadChannels() = intent {
        requestFlow { repository.fetchChannels() }
            .catch {
                // Only server errors are reported to the UI
                if (it is ErrorResponse) {
                    // A server error with a null message still posts a toast, with empty text.
                    postSideEffect(CommunityHomeEffect.ShowToast(it.message ?: ""))
                }
            }
            .collect {
                postSideEffect(CommunityHomeEffect.ChannelsLoaded(it))
            }
    }

    /**
     * Unlike the other loaders, every failure here is caught and discarded, so a failed fetch
     * posts no effect and changes no state.
     */
    fun loadAchieve(touchChannel: Int) = intent {
        requestFlow { repository.fetchAchieve(touchChannel) }
            .catch {
            }
            .collect {
                postSideEffect(CommunityHomeEffect.ShowAchievement(it))
            }
    }

    fun loadPersonalInfo() = intent {
        requestFlow { repository.fetchPersonalInfo() }
            .catch {
                if (it is ErrorResponse) {
                    postSideEffect(CommunityHomeEffect.ShowToast(it.message ?: ""))
                }
            }
            .collect {
                reduce {
                    // The profile is saved to UserManager before the state copy is returned, so
                    // both hold the same value after each success.
                    UserManager.getInstance().saveProfileInfo(it)
                    state.copy(personalInfo = it)
                }
            }
    }

    fun loadTopicBrowse(topicId: String) = intent {
        requestFlow { repository.fetchTopicBrowse(topicId) }
            .catch {
                if (it is ErrorResponse) {
                    postSideEffect(CommunityHomeEffect.ShowToast(it.message ?: ""))
                }
            }
            .collect {
                reduce {
                    // Only topicBrowse is replaced, and personalInfo and any other fields carry
                    // over from the current state.
                    state.copy(topicBrowse = it)
                }
            }
    }

    fun loadWelcome() = intent {
        requestFlow { repository.fetchWelcome() }
            .catch {
                if (it is ErrorResponse) {
                    postSideEffect(CommunityHomeEffect.ShowToast(it.message ?: ""))
                }
            }
            .collect {
                postSideEffect(CommunityHomeEffect.ShowGuidance(it))
            }
    }

}
