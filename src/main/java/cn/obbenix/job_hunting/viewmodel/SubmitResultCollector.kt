/*
 * Turns each nullable submission result emitted by a flow into a submitting side effect for the
 * view.
 */
package cn.obbenix.job_hunting.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax
import v2.PricingEffect
import v2.PublishRecruitState

internal class SubmitResultCollector(
    private val syntax: Syntax<PublishRecruitState, PricingEffect>
) : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) {
        onSubmitResult(value)
    }

    private suspend fun onSubmitResult(result: Boolean?) {
        // A null result is posted as false, so the effect always receives a definite Boolean.
        syntax.postSideEffect(PricingEffect.SetSubmitting(result ?: false))
    }
}
