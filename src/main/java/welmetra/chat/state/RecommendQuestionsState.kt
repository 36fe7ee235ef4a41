package welmetra.chat.state

import cn.obbenix.smart_robot.pojo.WelmeTraRecommendQuestionsData

// 推荐问题
data class RecommendQuestionsState(
    val type: Int? = 0,
    val recommendData: WelmeTraRecommendQuestionsData = WelmeTraRecommendQuestionsData()
) {
    /**
     * Log output labels this State(...), not the class name.
     */
    override fun toString(): String {
        return "State(type=$type, recommendData=$recommendData)"
    }
}
