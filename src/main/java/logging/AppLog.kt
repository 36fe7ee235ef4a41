package logging

import android.util.Log

object AppLog {
    fun log(msg: String) = Log.d("AppLog", msg)
}
