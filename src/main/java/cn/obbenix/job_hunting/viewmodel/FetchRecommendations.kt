/*
 * Builds the recommendation query, posts a loading effect, then suspends on the repository call
 * and hands its response back to the caller.
 */
package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.job_hunting.pojo.PlatformRecommendBean
import org.orbitmvi.orbit.syntax.Syntax
import v2.PricingEffect
import v2.PublishRecruitState

/**
 * 获取平台推荐招聘信息。
 */
internal suspend fun Syntax<PublishRecruitState, PricingEffect>.fetchRecommendations(
    professionNames: List<String>,
    viewModel: PublishRecruitViewModel
): HttpResponse<PlatformRecommendBean> {
    // Page size is fixed at 10; professionNames passes through unchanged, even when empty.
    val params: Map<String, Any?> = mapOf(
        "pageSize" to 10,
        "professionNames" to professionNames
    )
    postSideEffect(PricingEffect.ShowLoading())
    return viewModel.recruitRepository.fetchPlatformRecommendations(params)
}
