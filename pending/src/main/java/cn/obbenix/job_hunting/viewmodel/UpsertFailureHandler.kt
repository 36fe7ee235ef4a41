package cn.obbenix.job_hunting.viewmodel

import util.ToastUtils
import cn.obbenix.base.pojo.ErrorResponse
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import contract.PricingEffect
import contract.PublishRecruitState

internal class UpsertFailureHandler(
    private val syntax: SimpleSyntax<PublishRecruitState, PricingEffect>
) {
    suspend operator fun invoke(e: Throwable) {
        // ExitEffect is posted for every failure; only ErrorResponse also gets its message
        // toasted.
        syntax.postSideEffect(PricingEffect.ExitEffect())
        if (e is ErrorResponse) {
            ToastUtils.show(e.message)
        }
    }
}
