package cn.obbenix.map.location

import android.content.Context
import android.os.PowerManager

object BatteryOptimizationChecker {
    fun isIgnoringBatteryOptimizations(context: Context) =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(context.packageName)
}
