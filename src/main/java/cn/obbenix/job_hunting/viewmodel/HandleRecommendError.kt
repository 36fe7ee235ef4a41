/*
 * Handles a failed recommendation request by posting ExitEffect first and then showing a toast,
 * but only when the failure is an ErrorResponse.
 */
package cn.obbenix.job_hunting.viewmodel

import utils.ToastUtils
import cn.obbenix.base.pojo.ErrorResponse
import org.orbitmvi.orbit.syntax.Syntax
import v2.PricingEffect
import v2.PublishRecruitState

/**
 * 处理推荐请求异常。
 */
internal suspend fun Syntax<PublishRecruitState, PricingEffect>.handleRecommendError(e: Throwable) {
    postSideEffect(PricingEffect.ExitEffect())
    if (e is ErrorResponse) ToastUtils.show(e.message)
}
