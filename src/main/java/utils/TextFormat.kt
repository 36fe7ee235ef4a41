package utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** This epoch-millisecond time in [pattern] ("yyyy.MM.dd"). */
fun Long.formatTimestamp(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))

/** [text] with all but its first [start] and last [end] characters hidden; null stays null. */
fun maskText(text: String?, start: Int, end: Int): String? = text?.maskPhone(start, end)
