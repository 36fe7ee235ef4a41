package cn.obbenix.job_hunting.viewmodel

import androidx.lifecycle.viewModelScope
import cn.obbenix.base.BaseViewModel
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.base.pojo.get
import cn.obbenix.job_hunting.pojo.RecruitInfoBean
import cn.obbenix.job_hunting.repositories.RecruitRepository
import cn.obbenix.services.ServiceLocator
import cn.obbenix.services.flowex.FlowEx
import com.luck.picture.lib.entity.LocalMedia
import contract.RecruitInfoSideEffect
import contract.RecruitInfoState
import exception.SensitiveWordException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import upload.FileService
import util.ToastUtils

class RecruitInfoViewModel : BaseViewModel(), ContainerHost<RecruitInfoState, RecruitInfoSideEffect> {

    override val container: Container<RecruitInfoState, RecruitInfoSideEffect> =
        container(
            RecruitInfoState()
        )

    private val apiLazy = lazy { ServiceLocator.RouterHolder.getInstance().getService(FileService::class.java) }
    private val api get() = apiLazy.value

    private val repositoryLazy = lazy { RecruitRepository() }
    private val repository get() = repositoryLazy.value

    /** 加载招聘职位信息 **/
    fun loadRecruitInfo(list: List<String>, recruitId: Long?) = intent {
        val jobInfoFlow = FlowEx.fromRequest {
            repository.getOptions(list)
        }
        val optionBeanFlow = FlowEx.fromRequest {
            repository.getProjects()
        }
        if (recruitId != null) {
            val detailFlow = FlowEx.fromRequest {
                repository.getRecruitDetail(recruitId)
            }
            // combine emits only after all three requests have produced a value.
            combine(jobInfoFlow, optionBeanFlow, detailFlow) { options, projects, detail ->
                Triple(options, projects, detail)
            }
                .catch { t ->
                    (t as? ErrorResponse)?.let {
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
        // Items with none of the three paths hit the bare return, which leaves uploadPictures
        // itself, so later pictures are not uploaded either. Each valid picture goes to the
        // "complaint" path, preferring the compressed file.
        pictures.filterNotNull().map { media ->
            mapOf(
                "compressPath" to media.compressPath,
                "originalPath" to media.originalPath,
                "realPath" to media.realPath
            )
        }.map { urls ->
            val url = (urls["compressPath"] ?: urls["originalPath"] ?: urls["realPath"])
                ?: return
            uploadPicture(url, "complaint")
        }
    }

    fun uploadPicture(path: String, oosPath: String) = intent {
        // Each call starts its own coroutine, so several uploads run at once and their
        // PictureUploaded effects may arrive out of list order.
        viewModelScope.launch {
            // A missing FileService gives a successful null result. That posts no PictureUploaded
            // and shows no failure toast.
            val uploadResult = kotlin.runCatching { api?.let {
                it.uploadFile(path, oosPath)
            } }
            val oosKey = uploadResult.getOrNull()
            if (uploadResult.isSuccess && !oosKey.isNullOrEmpty()) {
                postSideEffect(RecruitInfoSideEffect.PictureUploaded(oosKey))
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
        postSideEffect(RecruitInfoSideEffect.ShowLoading())
        FlowEx.fromRequest {
            // 校验敏感词
            if (sensitiveWords.isNotEmpty()) {
                val sensitiveResult = repository.checkSensitiveWords(sensitiveWords)
                val result = sensitiveResult.get()
                if (result != null) {
                    // Any false value marks a word that failed the check, and the save is skipped.
                    // A null result lets the save go ahead.
                    if (result.values.any { !it }) {
                        throw SensitiveWordException(result)
                    }
                }
            }
            repository.saveRecruitInfo(bean)
        }.catch { upstream ->
            postSideEffect(RecruitInfoSideEffect.HideLoading())
            if (upstream is SensitiveWordException) {
                postSideEffect(RecruitInfoSideEffect.SensitiveWords(upstream.map))
            }
            if (upstream is ErrorResponse) {
                ToastUtils.show(upstream.message)
            }
        }.collect {
            postSideEffect(RecruitInfoSideEffect.HideLoading())
            // SaveSuccess is posted only for a non-null save result.
            it?.let { postSideEffect(RecruitInfoSideEffect.SaveSuccess()) }
        }
    }
}
