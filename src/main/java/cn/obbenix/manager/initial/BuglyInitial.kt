/*
 * App Startup initializer for Bugly crash reporting, with no dependencies. All setup runs in
 * Dependency's constructor. It first builds a user strategy whose callback adds extra data to each
 * crash report. It then registers the strategy with the app id and the debug flag.
 */
package cn.obbenix.manager.initial

import android.content.Context
import androidx.startup.Initializer
import cn.obbenix.manager.BuildConfig
import com.zenletor.core.utils.JLog
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.WebView

class BuglyInitial : Initializer<BuglyInitial.Dependency> {
    override fun create(context: Context): Dependency {
        JLog.i("-------> 初始化Bugly")
        return Dependency(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = arrayListOf()

    class Dependency(context: Context) {

        init {
            val strategy = CrashReport.UserStrategy(context).apply {
                // On each crash, the X5 WebView crash message is added to the report's extra map
                // under "x5crashInfo".
                setCrashHandleCallback(object : CrashReport.CrashHandleCallback() {
                    override fun onCrashHandleStart(crashType: Int, errorType: String?,
                            errorMessage: String?, errorStack: String?): MutableMap<String, String> {
                            val map = HashMap<String, String>()
                            val x5CrashInfo = WebView.getCrashExtraMessage(context)
                            map["x5crashInfo"] = x5CrashInfo
                            return map
                        }

                    // Attaches a fixed byte payload to every report. If encoding throws, it
                    // returns null and no extra data is sent.
                    override fun onCrashHandleStart2GetExtraDatas(crashType: Int, errorType: String?,
                            errorMessage: String?, errorStack: String?): ByteArray? {
                        try {
                            return "Extra data.".toByteArray(charset("UTF-8"))
                        } catch (e: Exception) {
                            return null
                        }

                    }
                })
            }
            // The strategy must be fully built before this call, because it is passed in here. The
            // third argument turns on Bugly's debug mode in debug builds.
            CrashReport.initCrashReport(context, BUGLY_APP_ID, BuildConfig.DEBUG, strategy)
        }

        companion object {
            private const val BUGLY_APP_ID = "BUGLY_APP_ID_PLACEHOLDER"
        }
    }
}
