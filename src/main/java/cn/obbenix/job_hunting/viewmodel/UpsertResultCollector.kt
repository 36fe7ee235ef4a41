/*
 * Handles each upsert result by posting a success effect carrying the nullable bean, followed by
 * the exit effect.
 */
package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.job_hunting.pojo.PlatformUpsertBean
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax
import v2.PricingEffect
import v2.PublishRecruitState

internal class UpsertResultCollector(
    private val syntax: Syntax<PublishRecruitState, PricingEffect>
) : FlowCollector<PlatformUpsertBean?> {

    override suspend fun emit(value: PlatformUpsertBean?) {
        onUpsertResult(value)
    }

    private suspend fun onUpsertResult(bean: PlatformUpsertBean?) {
        // The success effect is posted ahead of the exit effect, and a null bean is forwarded
        // unchanged rather than filtered out.
        syntax.postSideEffect(PricingEffect.UpsertSuccess(bean))
        syntax.postSideEffect(PricingEffect.ExitEffect())
    }
}
