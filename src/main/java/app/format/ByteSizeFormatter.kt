/*
 * Turns a nullable byte count into text with a 1024-based unit picked by logarithm, and null or
 * zero gives 0 B.
 */
package app.format

import java.text.DecimalFormat
import java.text.NumberFormat
import kotlin.math.ln
import kotlin.math.min
import kotlin.math.pow

fun Long?.formatBytes(): String {
    if (this == null || this == 0L) return "0 B"

    val units = arrayOf("B", "KB", "MB", "GB", "TB")

    val df: NumberFormat = DecimalFormat("#.00")
    val log1024 = ln(toDouble()) / ln(1024.0)

    // Avoid ArrayIndexOutOfBounds on huge values.
    val unitIndex = min(log1024.toInt(), units.lastIndex)

    if (unitIndex == 0) return "$this ${units[0]}"

    // For example, 1536 gives index 1, then 1536 / 1024 = 1.5, which is printed as 1.50 KB.
    val size = this / 1024.0.pow(unitIndex.toDouble())
    val formattedSize = df.format(size)

    return "$formattedSize ${units[unitIndex]}"
}
