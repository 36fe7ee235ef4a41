/*
 * Cleans text by turning object-replacement and zero-width characters into spaces, deleting
 * http(s) links, collapsing spaces and tabs, capping blank lines, and trimming.
 */
package cn.obbenix.smart_robot.ui.weights

/** 统一移除占位符、文本中的链接，并规整空白。 */
internal object TextNormalizer {
    /**
     * A link ends at whitespace or at one of the listed full-width punctuation marks.
     */
    private val URL_PATTERN =
        "https?://[^\\s\uff0c\u3002\uff01\uff1f\uff1b\uff1a\u3001\u201c\u201d\u2018\u2019\uff08\uff09\u300a\u300b\u3010\u3011]+".toRegex() // 过滤常见链接
    private val WHITESPACE_PATTERN = "[ \\t]+".toRegex()
    /**
     * For example, "a\n\n\n\nb" becomes "a\n\nb".
     */
    private val BLANK_LINES_PATTERN = "\\n{3,}".toRegex()

    fun normalize(text: CharSequence): String {
        var clean = text.toString().replace('\ufffc', ' ').replace('\u200b', ' ')
        // Links are removed before whitespace is collapsed, so the gaps they leave get merged.
        clean = URL_PATTERN.replace(clean, "")
        clean = WHITESPACE_PATTERN.replace(clean, " ")
        clean = BLANK_LINES_PATTERN.replace(clean, "\n\n")
        return clean.trim()
    }
}
