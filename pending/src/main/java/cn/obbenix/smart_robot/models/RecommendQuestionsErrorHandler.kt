/*
 * On a failed recommend-questions load, resets recommendData in the Orbit state to a
 * default-constructed object, replacing whatever payload was stored before; the receiving
 * collector itself is not used.
 */
package cn.obbenix.smart_robot.models

import cn.obbenix.smart_robot.pojo.SmartRobotRecommendQuestionsData
import smartrobot.chat.state.ChatEvent
import smartrobot.chat.state.RecommendQuestionsState
import kotlinx.coroutines.flow.FlowCollector
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun FlowCollector<SmartRobotRecommendQuestionsData>.recommendQuestionsErrorHandler(
    syntax: Syntax<RecommendQuestionsState, ChatEvent>
) {
    syntax.reduce {
        state.copy(recommendData = SmartRobotRecommendQuestionsData())
    }
}
