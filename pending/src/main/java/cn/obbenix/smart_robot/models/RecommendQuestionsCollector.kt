/*
 * Stores each emitted recommend-questions payload in the Orbit state's recommendData through
 * reduce, keeping the rest of the state by copy.
 */
package cn.obbenix.smart_robot.models

import cn.obbenix.smart_robot.pojo.SmartRobotRecommendQuestionsData
import smartrobot.chat.state.ChatEvent
import smartrobot.chat.state.RecommendQuestionsState
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

internal class RecommendQuestionsCollector(
    private val syntax: Syntax<RecommendQuestionsState, ChatEvent>
) : FlowCollector<SmartRobotRecommendQuestionsData> {

    private suspend fun storeRecommendQuestions(recommendQuestions: SmartRobotRecommendQuestionsData?) {
        syntax.reduce {
            // A null payload is replaced by a default-constructed data object, so this path never
            // writes null into recommendData.
            state.copy(recommendData = recommendQuestions ?: SmartRobotRecommendQuestionsData())
        }
    }

    override suspend fun emit(recommendQuestions: SmartRobotRecommendQuestionsData) {
        storeRecommendQuestions(recommendQuestions)
    }
}
