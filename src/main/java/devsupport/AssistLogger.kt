package devsupport

import android.content.Context
import android.preference.PreferenceManager

/** The React Native debug server that the RN kit opens pages from: the `debug_http_host` preference (host:port). */
object AssistLogger {
    fun getDebugHost(context: Context): String? =
        PreferenceManager.getDefaultSharedPreferences(context.applicationContext).getString("debug_http_host", null)

    /** [host] as host[:port], without a scheme or path; null when it is no such address. */
    fun parseHost(host: String): String? {
        val address = host.trim().substringAfter("://").trimEnd('/')
        return address.takeIf { Regex("[A-Za-z0-9.-]+(:\\d{1,5})?").matches(it) }
    }
}
