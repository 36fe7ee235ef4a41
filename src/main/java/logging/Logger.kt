package logging

import android.util.Log

object Logger {
    fun debug(tag: String, msg: String) = Log.d(tag, msg)
    fun info(tag: String, msg: String) = Log.i(tag, msg)
}

/** Debug-build trace line, logged under "dev". */
fun devLog(msg: String) = Log.d("dev", msg)
