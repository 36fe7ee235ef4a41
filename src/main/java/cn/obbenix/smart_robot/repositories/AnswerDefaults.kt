/*
 * Supplies constant fallbacks: both mock hooks return null, so callers with mock mode enabled
 * still fall through to real requests.
 */
package cn.obbenix.smart_robot.repositories

import cn.obbenix.smart_robot.pojo.AnswerReference
import cn.obbenix.smart_robot.pojo.SSEAnswer

object AnswerDefaults {
    fun emptyText(): String = ""
    fun defaultFlag(): Boolean? = null

    fun mockError(): String? = null

    fun mockAnswers(question: String, sessionId: String): List<SSEAnswer>? = null

    fun emptyReferences(): List<AnswerReference> = emptyList()
}
