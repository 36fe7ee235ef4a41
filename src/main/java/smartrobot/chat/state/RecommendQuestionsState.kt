/*
 * Holds an immutable pair of a nullable type code, which defaults to 0, and recommendation data,
 * which defaults to a freshly built instance. Its toString labels it "State".
 */
package smartrobot.chat.state

import cn.obbenix.smart_robot.pojo.SmartRobotRecommendQuestionsData

// 推荐问题
data class RecommendQuestionsState(
    val type: Int? = 0,
    val recommendData: SmartRobotRecommendQuestionsData = SmartRobotRecommendQuestionsData()
) {
    override fun toString(): String {
        return "State(type=$type, recommendData=$recommendData)"
    }
}
