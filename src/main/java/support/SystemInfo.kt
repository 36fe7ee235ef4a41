package support

import android.os.Build

/** What the phone is: its model and whether it runs HarmonyOS. */
object SystemInfo {
    fun model(): String = Build.MODEL

    /** HarmonyOS reports its brand through Huawei's BuildEx; any other system has no such class. */
    fun isHarmonyOs(): Boolean = runCatching {
        Class.forName("com.huawei.system.BuildEx").getMethod("getOsBrand").invoke(null) == "harmony"
    }.getOrDefault(false)
}
