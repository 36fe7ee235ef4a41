/*
 * Runs the recruit-publishing screens on Orbit MVI. Each public function starts an intent that
 * calls RecruitRepository through a request flow, shows an ErrorResponse message as a toast in
 * catch, and turns results into PricingEffect side effects or state reductions. Construction
 * starts loading at once. The private fields workTypeId, selectedProfession and templates are
 * filled by the setters and getJobTemplateList, so callers must set them before
 * fetchWorkTypeDetail or loadSkills read them. The helper classes below run closing, result and
 * error handling against a passed Syntax, pairing ShowLoading with ExitEffect.
 */
package cn.obbenix.job_hunting.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import utils.ToastUtils
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.base.pojo.get
import cn.obbenix.job_hunting.pojo.PublishRecruitResultBean
import cn.obbenix.job_hunting.pojo.RecruitBean
import cn.obbenix.job_hunting.pojo.RecruitJobProfession
import cn.obbenix.job_hunting.pojo.JobTemplateBean
import cn.obbenix.job_hunting.pojo.UnitBean
import cn.obbenix.job_hunting.repositories.RecruitRepository
import cn.obbenix.services.flowex.requestFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.viewmodel.container
import v2.PricingEffect
import v2.PricingEffect.Dismiss
import v2.PricingEffect.ExitEffect
import v2.PricingEffect.ShowErrors
import v2.PricingEffect.ShowLoading
import v2.PricingEffect.ShowResult
import v2.PublishRecruitState
import exception.SensitiveWordException

/**
 * The publish screens' view model; recruitId comes from the screen's extras (savedState).
 */
class PublishRecruitViewModel(private val savedState: SavedStateHandle) : RequestHost<PublishRecruitState, PricingEffect>,
    ContainerHost<PublishRecruitState, PricingEffect>, ViewModel() {

    /**
     * Starts from a default PublishRecruitState; reduce calls replace it with copies.
     */
    override val container = container<PublishRecruitState, PricingEffect>(PublishRecruitState())

    /**
     * Created on first use, which is the init block's loading chain.
     */
    internal val recruitRepository: RecruitRepository by lazy {
        RecruitRepository()
    }

    /**
     * Loading begins on construction, so the screen needs no call to fill its first data.
     */
    init {
        loadRecruitDetail()
    }

    private fun loadRecruitDetail() = intent {
        // A missing key and an id of 0 are treated alike as a new recruit; with no id it loads
        // options with an empty list and then work types with the loading dialog.
        val recruitId = savedState.get<Long>("recruitId") ?: 0L
        if (recruitId != 0L) {
            request { recruitRepository.getRecruitDetail(recruitId) }
                .catch { if (it is ErrorResponse) ToastUtils.show(it.message) }
                .collect { postSideEffect(PricingEffect.RecruitDetailLoaded(it)) }
        } else loadOptions(emptyList())
        // Runs after the detail or options flow has finished collecting; the loading dialog is
        // requested only for a new recruit (id 0).
        loadWorkTypes(recruitId == 0L)
    }

    private fun loadOptions(list: List<String>) = intent {
        // The keys are comma-joined, e.g. ["a", "b"] becomes "a,b"; a null result posts nothing.
        request { recruitRepository.getDictionaries(list.joinToString(",")) }
            .catch { if (it is ErrorResponse) ToastUtils.show(it.message) }
            .collect { if (it != null) postSideEffect(PricingEffect.OptionsLoaded(it)) }
    }

    fun loadWorkTypes(isLoading: Boolean) = intent {
        request {
            // Posted inside the request block, so the dialog opens before the repository call; the
            // matching ExitEffect is sent on both the catch and collect paths.
            if (isLoading) postSideEffect(PricingEffect.ShowLoading())
            recruitRepository.fetchWorkTypes(5)
        }
            .catch {
                if (it is ErrorResponse) ToastUtils.show(it.message)
                if (isLoading) postSideEffect(PricingEffect.ExitEffect())
            }
            .collect {
                if (isLoading) postSideEffect(PricingEffect.ExitEffect())
                // Only workTypes changes in state; the other fields keep their values.
                reduce { state.copy(workTypes = it) }
            }
    }

    /**
     * 根据工种获取单位列表
     *
     * @param data 工种
     */
    fun getProfessions(data: RecruitJobProfession) = intent {
        // Failures other than ErrorResponse are swallowed without a toast.
        request { recruitRepository.getProfessionUnits(data) }
            .catch {
                if (it is ErrorResponse) {
                    ToastUtils.show(it.message)
                }
            }
            .collect {
                postSideEffect(PricingEffect.ProfessionsLoaded(it))
            }
    }

    /**
     * 获取招聘详情
     *
     * @param recruitId 招聘id
     */
    fun getRecruitDetail(recruitId: Long) = intent {
        request { recruitRepository.getRecruitDetail(recruitId) }
            .catch {
                if (it is ErrorResponse) {
                    ToastUtils.show(it.message)
                }
                // ExitEffect is sent on failure too, so a loading dialog opened by the caller
                // closes either way.
                postSideEffect(PricingEffect.ExitEffect())
            }
            .collect {
                postSideEffect(PricingEffect.ExitEffect())
                // ExitEffect goes out before the detail, so the dialog is closed when the form
                // fills.
                postSideEffect(PricingEffect.RecruitDetailLoaded(it))
            }
    }

    /**
     * 获取工种详情
     *
     * @param professionId 工种id
     */
    fun getWorkTypeDetail(professionId: Long) = intent {
        request { recruitRepository.getWorkTypeDetail(professionId) }
            .catch {
                if (it is ErrorResponse) {
                    ToastUtils.show(it.message)
                }
            }
            .collect()
    }

    /** 获取工种详情，结果以 WorkTypeLoaded 送出 */
    fun fetchWorkTypeDetail(profession: RecruitJobProfession?) = intent {
        // A null profession or id falls back to 0. After the flow completes, the template flag
        // compares templates with workTypeId, so without earlier getJobTemplateList and
        // setWorkTypeId calls the list is empty and the flag is false.
        request { recruitRepository.getWorkTypeDetail(profession?.professionId ?: 0L) }
            .catch { WorkTypeErrorHandler()(it) }
            .collect(WorkTypeCollector(this))
        // The template entry shows when a template is kept for the work type.
        postSideEffect(PricingEffect.ShowJobTemplate(templates.any { it.professionId == workTypeId }))
    }

    /**
     * Set only through setWorkTypeId and compared against template professionIds.
     */
    private var workTypeId: Long? = null
    /**
     * Fallback used by loadSkills when it gets no profession.
     */
    private var selectedProfession: RecruitJobProfession? = null
    /**
     * Filled by getJobTemplateList, with a null result stored as an empty list.
     */
    private var templates: List<JobTemplateBean> = emptyList()

    fun setWorkTypeId(id: Long) {
        workTypeId = id
    }

    fun setSelectedProfession(profession: RecruitJobProfession) {
        selectedProfession = profession
    }

    /** Offers the work types again (after the team type changed) and whether there are past jobs to copy. */
    fun init() = intent {
        // Launches its own intent without the loading dialog; it does not wait for the
        // copy-history request.
        loadWorkTypes(false)
        request { recruitRepository.getMyRecruits(1) }
            .catch { if (it is ErrorResponse) ToastUtils.show(it.message) }
            .collect { postSideEffect(PricingEffect.ShowCopyHistory((it?.total ?: 0) > 0)) }
    }

    /** Whether the publisher prices the job, as their cooperation model with the platform says. */
    fun fetchCooperationModel() = intent {
        request { recruitRepository.getPublishStatus() }
            .catch { if (it is ErrorResponse) ToastUtils.show(it.message) }
            .collect { if (it is Boolean) postSideEffect(PricingEffect.PricingEditable(it)) }
    }

    fun getJobTemplateList() = intent {
        request { recruitRepository.getJobTemplates() }
            .catch { if (it is ErrorResponse) ToastUtils.show(it.message) }
            .collect { templates = it.orEmpty() }
    }

    /** The kept template of the work type (the selected one when none is given). */
    fun loadSkills(profession: RecruitJobProfession?) = intent {
        // An explicit profession takes precedence over selectedProfession; if both are null the id
        // is null.
        val id = (profession ?: selectedProfession)?.professionId
        // Templates are fetched again here instead of read from the templates field. The first
        // match wins, and no match posts a null detail.
        request { recruitRepository.getJobTemplates() }
            .catch { if (it is ErrorResponse) ToastUtils.show(it.message) }
            .collect { list -> postSideEffect(PricingEffect.JobDetailsLoadedEffect(list?.firstOrNull { it.professionId == id }?.detail)) }
    }

    /** The units a quantity of the work type is given in. */
    fun tryFetchJobOptions(profession: RecruitJobProfession) = intent {
        request { recruitRepository.getProfessionUnits(profession) }
            .catch { if (it is ErrorResponse) ToastUtils.show(it.message) }
            .collect { units -> postSideEffect(PricingEffect.DrawingUnits(units?.map { UnitBean(it, it) })) }
    }

    /** A past job, to copy into the form. */
    fun getHistoryJobDetail(jobId: Long) = intent {
        request { recruitRepository.getJobDetail(jobId) }
            .catch { if (it is ErrorResponse) ToastUtils.show(it.message) }
            .collect { postSideEffect(PricingEffect.RecruitDetailLoaded(it)) }
    }

    /** After the real-name check: the jobs held for it go out. */
    fun remind(jobIds: List<Long>) = intent {
        request { recruitRepository.remind(jobIds) }
            .catch { if (it is ErrorResponse) ToastUtils.show(it.message) }
            .collect { postSideEffect(PricingEffect.AuthPublished) }
    }

    /**
     * 获取发布状态
     */
    fun getRecruitStatus() = intent {
        request { recruitRepository.getPublishStatus() }
            .catch {
                if (it is ErrorResponse) {
                    ToastUtils.show(it.message)
                }
            }
            .collect {
                if (it is Boolean) {
                    postSideEffect(PricingEffect.Submitting(it))
                }
            }
    }

    /** 提交工种 */
    fun submitProfession(profession: RecruitJobProfession) = intent {
        // Uses requestFlow directly. Failures go to a SubmitFailureHandler built with this
        // intent's syntax, and results go to SubmitResultCollector.
        requestFlow { ProfessionSubmitAction(this@PublishRecruitViewModel, profession)() }
            .catch { SubmitFailureHandler(this@intent)(it) }
            .collect(SubmitResultCollector(this))
    }

    /** 平台代招：发布所选工种 */
    fun publish(professions: List<RecruitJobProfession>) = intent { PublishRecruitIntent(professions, this@PublishRecruitViewModel)(this) }

    /** 发布成功后推荐工人 */
    fun fetchRecommendWorkers(professionNames: List<String>) = intent { loadRecommendations(professionNames, this@PublishRecruitViewModel) }

    /** 校验敏感词并发布招聘 */
    fun requestTheJobCreate(sensitiveWords: Map<String, String>, bean: RecruitBean) = intent { saveRecruit(sensitiveWords, this@PublishRecruitViewModel, bean) }

    /** 关闭招工 */
    fun closeJobs(jobIds: List<Long>) = intent { CloseJobs(recruitRepository, jobIds)(this) }
}

/**
 * 发布请求
 */
class PublishRequest(
    private val repository: RecruitRepository,
    private val sensitiveWords: Map<String, String>,
    private val bean: RecruitBean
) {
    /**
     * Words are checked only when the map is non-empty; a null check result skips straight to
     * publishing.
     */
    suspend operator fun invoke(): HttpResponse<PublishRecruitResultBean> {
        // 先做敏感词检测，任一词未通过则抛出异常
        if (sensitiveWords.isNotEmpty()) {
            val response = repository.checkSensitiveWords(sensitiveWords)
            val map = response.get()
            if (map != null) {
                // Throws on the first false value but carries the whole map, e.g. {title=true,
                // desc=false} throws with both entries so every word's status can be shown.
                map.values.forEach { if (!it) throw SensitiveWordException(map) }
            }
        }

        // Reached only when no checked word failed.
        return repository.publishRecruit(bean)
    }
}

/**
 * 更新招聘版状态
 */
class CloseJobs(
    private val repository: RecruitRepository,
    private val jobIds: List<Long>
) {
    suspend operator fun invoke(syntax: Syntax<PublishRecruitState, PricingEffect>) {
        // The dialog opens before the request; ExitEffect closes it on both failure and success.
        syntax.postSideEffect(ShowLoading())
        // The ids are sent under the single key "jobIds".
        requestFlow { repository.closeJobs(
            mutableMapOf(
                "jobIds" to jobIds,
            )
        ) }
            .catch {
                if (it is ErrorResponse) {
                    ToastUtils.show(it.message)
                }
                syntax.postSideEffect(ExitEffect())
            }
            .collect {
                syntax.postSideEffect(ExitEffect())
                // Dismiss is sent only on success, so after a failure the screen stays open.
                syntax.postSideEffect(Dismiss)
            }
    }
}

/**
 * 结果处理
 */
class PublishRecruitResultCollector(private val syntax: Syntax<PublishRecruitState, PricingEffect>) : FlowCollector<PublishRecruitResultBean?> {
    override suspend fun emit(value: PublishRecruitResultBean?) {
        // Closes the dialog first, even for a null result, which then returns without ShowResult.
        syntax.postSideEffect(ExitEffect())
        value ?: return
        syntax.postSideEffect(ShowResult(value))
    }
}

/**
 * 异常处理
 */
class ErrorHandler(
    private val syntax: Syntax<PublishRecruitState, PricingEffect>
) {
    suspend fun handle(e: Throwable) {
        // ExitEffect is posted for any throwable. A SensitiveWordException additionally shows the
        // per-word errors, and an ErrorResponse a toast; other errors only close the dialog.
        syntax.postSideEffect(ExitEffect())
        if (e is SensitiveWordException) {
            syntax.postSideEffect(ShowErrors(e.map))
        }
        if (e is ErrorResponse) {
            ToastUtils.show(e.message)
        }
    }
}
