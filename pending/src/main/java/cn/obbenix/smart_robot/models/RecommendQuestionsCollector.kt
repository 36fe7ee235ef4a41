package cn.obbenix.smart_robot.models

import cn.obbenix.smart_robot.pojo.WelmeTraRecommendQuestionsData
import welmetra.chat.state.ChatEvent
import welmetra.chat.state.RecommendQuestionsState
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

internal class RecommendQuestionsCollector(
    private val syntax: Syntax<RecommendQuestionsState, ChatEvent>
) : FlowCollector<WelmeTraRecommendQuestionsData> {

    private suspend fun storeRecommendQuestions(recommendQuestions: WelmeTraRecommendQuestionsData?) {
        syntax.reduce {
            // A null value is stored as an empty instance, so this never writes null into
            // recommendData.
            state.copy(recommendData = recommendQuestions ?: WelmeTraRecommendQuestionsData())
        }
    }

    /**
     * Each emission replaces the stored data wholesale instead of merging it.
     */
    override suspend fun emit(recommendQuestions: WelmeTraRecommendQuestionsData) {
        storeRecommendQuestions(recommendQuestions)
    }
}
