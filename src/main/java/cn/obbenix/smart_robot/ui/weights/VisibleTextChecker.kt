/*
 * Reports whether a text range holds any character other than whitespace or a non-breaking space.
 * Out-of-range bounds are clamped so the check never throws, and a reversed range counts as empty.
 */
package cn.obbenix.smart_robot.ui.weights

internal object VisibleTextChecker {

    fun hasVisibleText(text: CharSequence, start: Int, end: Int): Boolean {
        val safeStart = start.coerceIn(0, text.length)
        val safeEnd = end.coerceIn(safeStart, text.length)
        for (i in safeStart until safeEnd) {
            val c = text[i]
            if (c.isWhitespace() || c == '\u00A0') continue
            return true
        }
        return false
    }
}
