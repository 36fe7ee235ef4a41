/*
 * Receives recommendation results from the flow and turns each into two side effects posted
 * through the captured Orbit intent.
 */
package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.job_hunting.pojo.PlatformRecommendBean
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax
import v2.PricingEffect
import v2.PublishRecruitState

/**
 * 平台推荐招聘信息结果收集器。
 */
internal class PublishRecruitRecommendCollector(
    private val intent: Syntax<PublishRecruitState, PricingEffect>
) : FlowCollector<PlatformRecommendBean?> {
    override suspend fun emit(value: PlatformRecommendBean?) {
        handleResponse(value)
    }

    private suspend fun handleResponse(bean: PlatformRecommendBean?) {
        // ExitEffect goes out before the results, matching the error path, and a null bean still
        // produces ShowRecommendations(null).
        intent.postSideEffect(PricingEffect.ExitEffect())
        intent.postSideEffect(PricingEffect.ShowRecommendations(bean?.data))
    }
}
