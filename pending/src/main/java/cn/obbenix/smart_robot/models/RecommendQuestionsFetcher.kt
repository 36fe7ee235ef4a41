/*
 * Loads the recommend-questions response for the given page through the view model's
 * cacheRepository and returns it as received.
 */
package cn.obbenix.smart_robot.models

import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.smart_robot.pojo.SmartRobotRecommendQuestionsData

internal suspend fun recommendQuestionsFetcher(
    viewModel: SmartRobotViewModel,
    page: String
): HttpResponse<SmartRobotRecommendQuestionsData> {
    return viewModel.cacheRepository.fetchRecommendQuestions(page)
}
