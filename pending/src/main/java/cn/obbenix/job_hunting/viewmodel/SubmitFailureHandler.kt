package cn.obbenix.job_hunting.viewmodel

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import contract.PricingEffect
import contract.PublishRecruitState

internal class SubmitFailureHandler(
    private val syntax: SimpleSyntax<PublishRecruitState, PricingEffect>
) {
    /**
     * Every failure, whatever its type, posts the same SetSubmitting effect and shows no message.
     */
    suspend operator fun invoke(e: Throwable) {
        // Uses the effect's default submitting value
        syntax.postSideEffect(PricingEffect.SetSubmitting())
    }
}
