package cn.obbenix.smart_robot.models

import cn.obbenix.base.pojo.HttpResponse
import cn.obbenix.smart_robot.pojo.WelmeTraRecommendQuestionsData

internal suspend fun recommendQuestionsFetcher(
    viewModel: WelmeTraViewModel,
    page: String
): HttpResponse<WelmeTraRecommendQuestionsData> {
    // Delegates to the view model's cacheRepository for the given page.
    return viewModel.cacheRepository.fetchRecommendQuestions(page)
}
