package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.job_hunting.pojo.RecruitBean
import cn.obbenix.services.flowex.FlowEx
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import v2.PricingEffect
import v2.PublishRecruitState

/**
 * 校验并保存招聘信息。
 */
internal suspend fun SimpleSyntax<PublishRecruitState, PricingEffect>.saveRecruit(
    sensitiveWords: Map<String, String>,
    viewModel: PublishRecruitViewModel,
    bean: RecruitBean
) {
    // Loading is shown before the flow starts, so it is visible for the whole check and save.
    postSideEffect(PricingEffect.ShowLoading())

    FlowEx.toFlow {
        checkAndSave(sensitiveWords, viewModel, bean)
    }.catch {
        // Exceptions from checkAndSave stop here, so the collector only receives values that were
        // emitted successfully.
        handleSaveError(it)
    }.collect(PublishRecruitResultCollector(this))
}
