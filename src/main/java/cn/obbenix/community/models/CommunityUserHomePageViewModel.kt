/*
 * Runs a community user home page through an Orbit MVI container. Each load or update method
 * starts an intent that wraps a repository call in requestFlow. Achievement lists and personal
 * info are written into the state with reduce, while single results and errors go out as side
 * effects. Picture uploads resolve a local path for each item and send each non-empty returned
 * value as a ShowImage effect.
 */
package cn.obbenix.community.models

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.obbenix.base.BaseViewModel
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.community.pojo.TopicCommunityWrapper
import cn.obbenix.community.repositories.CommunityRepository
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.requestFlow
import com.luck.picture.lib.entity.LocalMedia
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import cn.obbenix.oss_services.OssEngineService
import contract.CommunityUserHomePageEffect
import contract.CommunityUserHomePageState

class CommunityUserHomePageViewModel(): BaseViewModel(),ContainerHost<CommunityUserHomePageState,CommunityUserHomePageEffect> {
    /**
     * The container starts from a default state, and every reduce below replaces it with a
     * modified copy.
     */
    override val container = container<CommunityUserHomePageState, CommunityUserHomePageEffect>(CommunityUserHomePageState())

    /**
     * This is resolved on first use and may be null, in which case uploadImage does nothing.
     */
    private val fileService by lazy { ServiceLocator.getInstance().getService(OssEngineService::class.java) }

    private val repository by lazy { CommunityRepository() }

    val topicsLiveData by lazy { MutableLiveData<TopicCommunityWrapper>() }

    /**
     * This returns the same object as topicsLiveData, not a separate holder.
     */
    val topicsLiveDataRef by lazy { topicsLiveData }

    val replyLiveData by lazy { MutableLiveData<TopicCommunityWrapper>() }

    val replyLiveDataRef by lazy { replyLiveData }

    val topicQueue by lazy { ConcurrentLinkedQueue<TopicCommunityWrapper>() }

    val replyQueue by lazy { ConcurrentLinkedQueue<TopicCommunityWrapper>() }

    val mutex by lazy { Mutex() }

    fun loadAchieveDetail(achieveId: Long): Job = intent {
        requestFlow { repository.getAchieveDetail(achieveId) }
            .catch {
                // Failures are only logged, so no AchieveLoaded effect is posted.
                Log.e("TAG", "getAchieveDetail: $it")
            }
            .collect {
                postSideEffect(CommunityUserHomePageEffect.AchieveLoaded(it))
            }
    }

    fun loadAchieveList(personId: Long): Job = intent {
        requestFlow { repository.getAchieveList(personId) }
            .catch {
                // On failure the previous achieveList stays in the state.
                Log.e("TAG", "getAchieveList: $it")
            }
            .collect {
                reduce { state.copy(achieveList = it) }
            }
    }

    fun loadAchieveByTouchChannel(touchChannel:Int) :Job= intent {
        requestFlow { repository.getAchieveByTouchChannel(touchChannel) }
            .catch {  }
            .collect {
                postSideEffect(CommunityUserHomePageEffect.AchieveLoaded(it))
            }
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun loadPersonalInfo(personId: Long?): Job = intent {
        requestFlow { repository.getPersonalInfo(personId) }
            .catch {
                // Only ErrorResponse failures reach the UI, and a null message becomes an empty
                // string. Other exceptions are dropped silently.
                if (it is ErrorResponse) {
                    postSideEffect(CommunityUserHomePageEffect.ShowError(it.message ?: ""))
                }
            }
            .collect {
                reduce { state.copy(personalInfo = it) }
            }
    }


    fun uploadImage(path: String) = intent {

            // The upload runs in its own coroutine on viewModelScope, so the intent finishes
            // before the upload does.
            viewModelScope.launch {
                // runCatching turns a thrown upload failure into a no-op. A null service yields
                // null, so nothing is posted.
                runCatching {
                    fileService?.let { it.uploadImage(path, "complaint") {} }
                }.onSuccess { text ->
                    text?.let {
                        if (it.isNotEmpty()) {
                            postSideEffect(CommunityUserHomePageEffect.ShowImage(it))
                        }
                    }
                }
            }

    }

    fun uploadPictures(pictures: List<LocalMedia>?) {
        val images = pictures?.filterNotNull()?.map { file ->
            mapOf(
                "compressPath" to file.compressPath,
                "originalPath" to file.originalPath,
                "realPath" to file.realPath
            )
        }.orEmpty()

        images.forEach { map ->
            val path = map["compressPath"] ?: map["originalPath"] ?: map["realPath"]
            if (path != null) {
                uploadImage(path)
            } else {
                // This exits uploadPictures entirely. Later pictures are skipped, while uploads
                // already started keep running.
                return
            }
        }
    }


    fun updateProfile(avatarUrl: String?, affectiveState: Int?, nickname: String?) = intent {
        // Only non-null arguments are added, so passing just a nickname sends a one-key map, and
        // all nulls send an empty map.
        val dto = mutableMapOf<String, Any>()

        avatarUrl?.let { dto["avatarUrl"] = it }
        affectiveState?.let { dto["affectiveState"] = it }
        nickname?.let { dto["nickname"] = it }

        requestFlow { repository.updateProfile(dto) }
            .catch {
                if (it is ErrorResponse) {
                    val message = it.message ?: ""
                    when (it.code) {
                        // Code 40000 is shown as a warning, and any other ErrorResponse code is
                        // shown as an error.
                        40000 -> postSideEffect(CommunityUserHomePageEffect.ShowWarning(message))
                        else -> postSideEffect(CommunityUserHomePageEffect.ShowError(message))
                    }
                }
            }
            .collect {
                postSideEffect(CommunityUserHomePageEffect.UpdateResult(it))
            }
    }
}
