package datetime

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** This text read with [pattern], or null when it does not fit it. */
fun String.parseDate(pattern: String): Date? =
    runCatching { SimpleDateFormat(pattern, Locale.CHINA).apply { isLenient = false }.parse(this) }.getOrNull()

fun Date.formatDateTime(pattern: String): String = SimpleDateFormat(pattern, Locale.CHINA).format(this)
