package cn.obbenix.map.location

import android.os.Build

object AssistOverlay {
    /** These makers' systems keep an auto-start switch that apps cannot read; stock Android has none. */
    private val autoStartMakers = setOf("xiaomi", "huawei", "honor", "oppo", "vivo", "meizu")

    fun hasAutoStart() = Build.MANUFACTURER.lowercase() !in autoStartMakers
}
