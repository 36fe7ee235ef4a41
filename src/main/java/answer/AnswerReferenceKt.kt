/*
 * Flattens an AnswerReference's eight text fields into a list, in fixed order.
 */
package answer

import cn.obbenix.smart_robot.pojo.AnswerReference

fun AnswerReference.toReferenceTexts(): List<String> {
    return listOf(
        title,
        content,
        source,
        summary,
        link,
        label,
        category,
        remark
    )
}
