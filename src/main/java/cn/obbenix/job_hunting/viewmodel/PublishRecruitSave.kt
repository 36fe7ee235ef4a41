package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.job_hunting.pojo.RecruitBean
import cn.obbenix.services.flowex.requestFlow
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.syntax.Syntax
import v2.PricingEffect
import v2.PublishRecruitState

/**
 * 校验并保存招聘信息。
 */
internal suspend fun Syntax<PublishRecruitState, PricingEffect>.saveRecruit(
    sensitiveWords: Map<String, String>,
    viewModel: PublishRecruitViewModel,
    bean: RecruitBean
) {
    // Loading is shown before the flow starts, so it is visible for the whole check and save.
    postSideEffect(PricingEffect.ShowLoading())

    requestFlow {
        PublishRequest(viewModel.recruitRepository, sensitiveWords, bean)()
    }.catch {
        // Exceptions from PublishRequest stop here, so the collector only receives values that were
        // emitted successfully.
        ErrorHandler(this@saveRecruit).handle(it)
    }.collect(PublishRecruitResultCollector(this))
}
