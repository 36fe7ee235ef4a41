package logcat

/** One line of the app's log: when, its tag, its text and its priority (android.util.Log's levels). */
data class LogItem(
    val time: String,
    val tag: String,
    val message: String,
    val priority: Int,
)
