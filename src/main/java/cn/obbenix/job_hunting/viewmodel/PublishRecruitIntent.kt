/*
 * Runs the platform upsert as a flow: the request action posts loading and calls the repository,
 * failures go to the upsert failure handler, and emitted values go to the result collector.
 */
package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.job_hunting.pojo.RecruitJobProfession
import cn.obbenix.services.flowex.requestFlow
import kotlinx.coroutines.flow.catch
import org.orbitmvi.orbit.syntax.Syntax
import v2.PricingEffect
import v2.PublishRecruitState

internal class PublishRecruitIntent(
    private val bean: List<RecruitJobProfession>,
    private val viewModel: PublishRecruitViewModel
) {
    suspend operator fun invoke(syntax: Syntax<PublishRecruitState, PricingEffect>) {
        // The catch sits before collect, so it handles only errors from the request flow, not
        // errors thrown inside the collector.
        requestFlow {
            UpsertRequestAction(syntax, bean, viewModel)()
        }.catch { e ->
            UpsertFailureHandler(syntax)(e)
        }.collect(UpsertResultCollector(syntax))
    }
}
