/*
 * Reacts to a failed submission by posting a submitting effect built with its defaults; the
 * throwable itself is never inspected.
 */
package cn.obbenix.job_hunting.viewmodel

import org.orbitmvi.orbit.syntax.Syntax
import v2.PricingEffect
import v2.PublishRecruitState

internal class SubmitFailureHandler(
    private val syntax: Syntax<PublishRecruitState, PricingEffect>
) {
    suspend operator fun invoke(e: Throwable) {
        // Uses the effect's default submitting value
        syntax.postSideEffect(PricingEffect.SetSubmitting())
    }
}
