package cn.obbenix.job_hunting.viewmodel

import util.ToastUtils
import cn.obbenix.base.pojo.ErrorResponse
import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.base.pojo.get
import cn.obbenix.job_hunting.pojo.PublishRecruitResultBean
import cn.obbenix.job_hunting.pojo.RecruitBean
import cn.obbenix.job_hunting.repositories.RecruitRepository
import cn.obbenix.services.flowex.FlowEx
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import contract.PricingEffect
import contract.PricingEffect.Dismiss
import contract.PricingEffect.ExitEffect
import contract.PricingEffect.ShowErrors
import contract.PricingEffect.ShowLoading
import contract.PricingEffect.ShowResult
import contract.PublishRecruitState
import exception.SensitiveWordException

/**
 * 发布请求
 */
class PublishRequest(
    private val repository: RecruitRepository,
    private val sensitiveWords: Map<String, String>,
    private val bean: RecruitBean
) {
    /**
     * The sensitive-word check runs before publishing, and an empty word map skips the check
     * entirely.
     */
    suspend operator fun invoke(): HttpResponse<PublishRecruitResultBean> {
        // 先做敏感词检测，任一词未通过则抛出异常
        if (sensitiveWords.isNotEmpty()) {
            val response = repository.checkSensitiveWords(sensitiveWords)
            val map = response.get()
            if (map != null) {
                // Publishing stops at the first false value, and the exception carries the whole
                // result map. A null map lets publishing go ahead unchecked.
                map.values.forEach { if (!it) throw SensitiveWordException(map) }
            }
        }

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
    suspend operator fun invoke(syntax: SimpleSyntax<PublishRecruitState, PricingEffect>) {
        syntax.postSideEffect(ShowLoading())
        FlowEx.requestFlow { repository.closeJobs(
            mutableMapOf(
                "jobIds" to jobIds,
            )
        ) }
            .catch {
                if (it is ErrorResponse) {
                    ToastUtils.show(it.message)
                }
                // ExitEffect is posted on failure too, so the ShowLoading above is always followed
                // by it. Only ErrorResponse failures show a toast.
                syntax.postSideEffect(ExitEffect())
            }
            .collect {
                syntax.postSideEffect(ExitEffect())
                // Dismiss is posted only on success, after ExitEffect.
                syntax.postSideEffect(Dismiss)
            }
    }
}

/**
 * 结果处理
 */
class ResultCollector(private val syntax: SimpleSyntax<PublishRecruitState, PricingEffect>) : FlowCollector<PublishRecruitResultBean?> {
    override suspend fun emit(value: PublishRecruitResultBean?) {
        syntax.postSideEffect(ExitEffect())
        // ExitEffect is posted even for a null result; only ShowResult is skipped.
        value ?: return
        syntax.postSideEffect(ShowResult(value))
    }
}

/**
 * 异常处理
 */
class ErrorHandler(
    private val syntax: SimpleSyntax<PublishRecruitState, PricingEffect>
) {
    suspend fun handle(e: Throwable) {
        // ExitEffect comes first for every error type. Other exceptions get no further feedback.
        syntax.postSideEffect(ExitEffect())
        if (e is SensitiveWordException) {
            syntax.postSideEffect(ShowErrors(e.map))
        }
        if (e is ErrorResponse) {
            ToastUtils.show(e.message)
        }
    }
}
