/*
 * Wraps one profession submission as a suspend call that forwards the held profession to the view
 * model's recruit repository and returns its response.
 */
package cn.obbenix.job_hunting.viewmodel

import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.job_hunting.pojo.RecruitJobProfession

internal class ProfessionSubmitAction(
    private val viewModel: PublishRecruitViewModel,
    private val profession: RecruitJobProfession
) {
    suspend operator fun invoke(): HttpResponse<Boolean> {
        return viewModel.recruitRepository.submitProfession(profession)
    }
}
