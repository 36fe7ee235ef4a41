/*
 * Chooses between a primary text and a fallback. The trimmed primary is kept only when it contains
 * a CJK Unified Ideographs character; null or blank text gives the fallback.
 */
package cn.obbenix.smart_robot.models

/**
 * 文本兜底：中文优先展示。
 */
internal fun resolveText(text: String?, fallback: String): String {
    return text.preferChineseText(fallback)
}

/**
 * - 若主文案去除首尾空白后包含中文，使用去除空白后的主文案
 * - 否则展示兜底文案
 */
internal fun String?.preferChineseText(fallback: String): String {
    val normalizedPrimary = this?.trim()?.takeIf(String::isNotEmpty)
    return when {
        normalizedPrimary?.any { it.code in 0x4E00..0x9FFF } == true -> normalizedPrimary
        else -> fallback
    }
}
