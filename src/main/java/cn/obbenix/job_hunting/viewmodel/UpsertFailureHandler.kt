/*
 * Handles an upsert failure by first posting the exit effect, then showing the message as a toast
 * only when the error is an ErrorResponse; other throwables show nothing.
 */
package cn.obbenix.job_hunting.viewmodel

import utils.ToastUtils
import cn.obbenix.base.pojo.ErrorResponse
import org.orbitmvi.orbit.syntax.Syntax
import v2.PricingEffect
import v2.PublishRecruitState

internal class UpsertFailureHandler(
    private val syntax: Syntax<PublishRecruitState, PricingEffect>
) {
    suspend operator fun invoke(e: Throwable) {
        syntax.postSideEffect(PricingEffect.ExitEffect())
        if (e is ErrorResponse) {
            ToastUtils.show(e.message)
        }
    }
}
