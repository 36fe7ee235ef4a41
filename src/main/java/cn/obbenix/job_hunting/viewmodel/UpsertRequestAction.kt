/*
 * Performs the platform upsert: it posts a loading effect, wraps the profession list in a
 * parameter map, and returns the repository response for the calling flow to handle.
 */
package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.job_hunting.pojo.PlatformUpsertBean
import cn.obbenix.job_hunting.pojo.RecruitJobProfession
import org.orbitmvi.orbit.syntax.Syntax
import v2.PricingEffect
import v2.PublishRecruitState

internal class UpsertRequestAction(
    private val syntax: Syntax<PublishRecruitState, PricingEffect>,
    private val bean: List<RecruitJobProfession>,
    private val viewModel: PublishRecruitViewModel
) {
    suspend operator fun invoke(): HttpResponse<PlatformUpsertBean> {
        syntax.postSideEffect(PricingEffect.ShowLoading())
        // The list goes under the single key recruitJobProfessions; an empty list is still sent as
        // is.
        val params = mapOf("recruitJobProfessions" to bean)
        return viewModel.recruitRepository.upsertPlatform(params)
    }
}
