package cn.obbenix.job_hunting.viewmodel

import util.ToastUtils
import cn.obbenix.base.pojo.ErrorResponse
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import v2.PricingEffect
import v2.PublishRecruitState

/**
 * 处理推荐请求异常。
 */
internal suspend fun SimpleSyntax<PublishRecruitState, PricingEffect>.handleRecommendError(e: Throwable) {
    // Posted for every failure, so the earlier ShowLoading always gets an ExitEffect.
    postSideEffect(PricingEffect.ExitEffect())
    // Only ErrorResponse messages are shown. Other errors stay silent.
    if (e is ErrorResponse) ToastUtils.show(e.message)
}
