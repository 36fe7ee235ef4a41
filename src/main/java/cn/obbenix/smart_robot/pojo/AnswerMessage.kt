package cn.obbenix.smart_robot.pojo

/** An answer's extras: its references, route cards and follow-up questions. */
data class AnswerMessage(
    var references: List<AnswerReference>? = null,
    var routerList: List<RouterData>? = null,
    var followUps: List<String>? = null,
)
