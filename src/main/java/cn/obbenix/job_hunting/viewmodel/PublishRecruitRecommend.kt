/*
 * Runs the recommendation request as a flow: fetchRecommendations supplies the value, catch sends
 * any failure to handleRecommendError, and PublishRecruitRecommendCollector turns each emitted
 * result into side effects.
 */
package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.services.flowex.requestFlow
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.syntax.Syntax
import v2.PricingEffect
import v2.PublishRecruitState

/**
 * 加载平台推荐招聘信息。
 */
internal suspend fun Syntax<PublishRecruitState, PricingEffect>.loadRecommendations(
    professionNames: List<String>,
    viewModel: PublishRecruitViewModel
) {
    requestFlow {
        fetchRecommendations(professionNames, viewModel)
    }.catch {
        handleRecommendError(it)
    }.collect(PublishRecruitRecommendCollector(this))
}
