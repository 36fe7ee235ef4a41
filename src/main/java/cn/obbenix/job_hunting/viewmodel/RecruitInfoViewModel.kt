/*
 * View model for a recruitment-info form, holding its screen state and one-off effects in an Orbit
 * MVI container. Loading fetches options, projects and, when editing, an existing recruitment;
 * these are merged into one triple and reduced into state. Pictures are uploaded one by one
 * through the object-storage service, and each returned key is handed to the view as an AddPicture
 * effect. Saving runs a sensitive-word check before the save request and reports loading, form
 * errors or success as effects.
 */
package cn.obbenix.job_hunting.viewmodel

import androidx.lifecycle.viewModelScope
import cn.obbenix.base.BaseViewModel
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.base.pojo.get
import cn.obbenix.job_hunting.pojo.RecruitInfoBean
import cn.obbenix.job_hunting.repositories.RecruitRepository
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.requestFlow
import cn.obbenix.oss_services.OssEngineService
import com.luck.picture.lib.entity.LocalMedia
import state.RecruitInfoEffect
import state.RecruitInfoState
import exception.SensitiveWordException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import utils.ToastUtils

class RecruitInfoViewModel : BaseViewModel(), ContainerHost<RecruitInfoState, RecruitInfoEffect> {

    /**
     * Starts from a default RecruitInfoState; every reduce and postSideEffect inside the intents
     * below goes through this container.
     */
    override val container: Container<RecruitInfoState, RecruitInfoEffect> =
        container(
            RecruitInfoState()
        )

    /**
     * The storage service is looked up only on first use, and the upload code treats it as
     * possibly null.
     */
    private val apiLazy = lazy { ServiceLocator.getInstance().getService(OssEngineService::class.java) }
    private val api get() = apiLazy.value

    private val repositoryLazy = lazy { RecruitRepository() }
    private val repository get() = repositoryLazy.value

    /** 加载招聘职位信息 **/
    fun loadRecruitInfo(list: List<String>, recruitId: Long?) = intent {
        // combine emits only after every source flow has emitted at least once, so state is
        // reduced only when all requests have produced a value.
        val jobInfoFlow = requestFlow {
            repository.getOptions(list)
        }
        val optionBeanFlow = requestFlow {
            repository.getProjects()
        }
        // Without a recruitId the detail slot of the triple is null, so withData receives the same
        // shape whether the form is new or being edited.
        if (recruitId != null) {
            val detailFlow = requestFlow {
                repository.getRecruitDetail(recruitId)
            }
            combine(jobInfoFlow, optionBeanFlow, detailFlow) { options, projects, detail ->
                Triple(options, projects, detail)
            }
                .catch { t ->
                    (t as? ErrorResponse)?.let {
                        // Only ErrorResponse failures show a toast; any other exception ends the
                        // flow with no state change.
                        ToastUtils.show(it.message)
                    }
                }.collectLatest {
                    reduce { state.withData(it) }
                }
        } else {
            combine(jobInfoFlow, optionBeanFlow) { options, projects ->
                Triple(options, projects, null)
            }
                .catch { t ->
                    (t as? ErrorResponse)?.let {
                        ToastUtils.show(it.message)
                    }
                }.collectLatest {
                    reduce { state.withData(it) }
                }
        }
    }

    fun uploadPictures(pictures: List<LocalMedia?>?) {
        pictures ?: return
        // Items with none of the three paths are skipped, and later pictures are still
        // uploaded. Each valid picture goes to the
        // "complaint" path, preferring the compressed file.
        pictures.filterNotNull().map { media ->
            mapOf(
                "compressPath" to media.compressPath,
                "originalPath" to media.originalPath,
                "realPath" to media.realPath
            )
        }.map { urls ->
            val url = (urls["compressPath"] ?: urls["originalPath"] ?: urls["realPath"])
                ?: return@map
            uploadPicture(url, "complaint")
        }
    }

    /**
     * The upload runs in its own viewModelScope coroutine, so the intent returns before the upload
     * finishes.
     */
    fun uploadPicture(path: String, oosPath: String) = intent {
        viewModelScope.launch {
            val uploadResult = kotlin.runCatching { api?.let {
                it.uploadFile(path, oosPath, null, null) {}
            } }
            val oosKey = uploadResult.getOrNull()
            // A missing service yields a successful null result, so neither an effect nor a toast
            // follows; an empty key is also dropped.
            if (uploadResult.isSuccess && !oosKey.isNullOrEmpty()) {
                postSideEffect(RecruitInfoEffect.AddPicture(oosKey))
            }
            if (uploadResult.isFailure) {
                ToastUtils.show("上传失败")
            }
        }
    }

    fun saveRecruitInfo(
        sensitiveWords: Map<String, String>,
        bean: RecruitInfoBean
    ) = intent {
        // Both the error path and the collect path post HideLoading to close this loading
        // indicator.
        postSideEffect(RecruitInfoEffect.ShowLoading())
        requestFlow {
            // 校验敏感词
            if (sensitiveWords.isNotEmpty()) {
                val sensitiveResult = repository.checkSensitiveWords(sensitiveWords)
                val result = sensitiveResult.get()
                // With a null check result the save still goes ahead.
                if (result != null) {
                    // A result such as {title=true, desc=false} has a false value, so the whole
                    // map is thrown and later shown as form errors.
                    if (result.values.any { !it }) {
                        throw SensitiveWordException(result)
                    }
                }
            }
            repository.saveRecruitInfo(bean)
        }.catch { upstream ->
            postSideEffect(RecruitInfoEffect.HideLoading())
            if (upstream is SensitiveWordException) {
                postSideEffect(RecruitInfoEffect.ShowFormErrors(upstream.map))
            }
            if (upstream is ErrorResponse) {
                ToastUtils.show(upstream.message)
            }
        }.collect {
            postSideEffect(RecruitInfoEffect.HideLoading())
            // SubmitSuccess is posted only when the save emits a non-null value.
            it?.let { postSideEffect(RecruitInfoEffect.SubmitSuccess()) }
        }
    }
}
