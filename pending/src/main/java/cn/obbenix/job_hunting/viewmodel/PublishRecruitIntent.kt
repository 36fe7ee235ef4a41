package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.job_hunting.pojo.RecruitJobProfession
import cn.obbenix.services.flowex.FlowEx
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import contract.PricingEffect
import contract.PublishRecruitState

internal class PublishRecruitIntent(
    private val bean: List<RecruitJobProfession>,
    private val viewModel: PublishRecruitViewModel
) {
    suspend operator fun invoke(syntax: SimpleSyntax<PublishRecruitState, PricingEffect>) {
        // The catch below covers only the request; an exception thrown inside
        // UpsertResultCollector propagates to the caller.
        FlowEx.toFlow {
            UpsertRequestAction(syntax, bean, viewModel)()
        }.catch { e ->
            UpsertFailureHandler(syntax)(e)
        }.collect(UpsertResultCollector(syntax))
    }
}
