/*
 * Spreads one line's duration over its characters so that the per-character delays add up to the
 * line total.
 */
package cn.obbenix.smart_robot.models

/**
 * 将总持续时间均匀切分到每个字符上。
 *
 * 输出列表与行字符数一一对应。例如：
 * - 100ms / 10 字符 => [10ms, 10ms, ...]
 * - 101ms / 10 字符 => [11ms, 10ms, ...]
 */
internal object CharDurationSplitter {
    fun splitDuration(lineDurationMs: Long, characterCount: Int): List<Long> {
        if (characterCount <= 0) return emptyList()
        val totalMs = lineDurationMs.coerceAtLeast(0L)
        val baseMs = totalMs / characterCount.toLong()
        // Leftover milliseconds go one each to the earliest characters; a negative duration counts
        // as zero.
        val remainder = (totalMs % characterCount.toLong()).toInt()
        return List(characterCount) { index ->
            baseMs + if (index < remainder) 1L else 0L
        }
    }
}
