/*
 * Forwards each work type detail emitted by a flow to the view as a loaded side effect, passing a
 * null detail through rather than dropping it.
 */
package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.job_hunting.pojo.WorkTypeDetailBean
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax
import v2.PricingEffect
import v2.PublishRecruitState

internal class WorkTypeCollector(
    private val syntax: Syntax<PublishRecruitState, PricingEffect>
) : FlowCollector<WorkTypeDetailBean?> {

    /**
     * Delegates to the private handler, which adds no filtering or transformation.
     */
    override suspend fun emit(value: WorkTypeDetailBean?) {
        onWorkTypeDetail(value)
    }

    private suspend fun onWorkTypeDetail(bean: WorkTypeDetailBean?) {
        syntax.postSideEffect(PricingEffect.WorkTypeLoaded(bean))
    }
}
