package devicemonitor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.BatteryManager
import androidx.core.content.ContextCompat
import cn.obbenix.device_monitor_services.DeviceMonitorService
import com.zenletor.core.BaseApp
import com.zenletor.core.utils.JLog

/**
 * The device monitor: while started it follows the device's battery and network and logs each
 * change. One instance, kept by ServiceLocator, serves the start-up and the home screen: a start while
 * it runs does nothing, and the home screen's stop ends it.
 */
class DeviceMonitorServiceFactory : DeviceMonitorService {

    private var receiver: BroadcastReceiver? = null

    @Synchronized
    override fun startMonitor() {
        if (receiver != null) return
        val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED).apply { addAction(ConnectivityManager.CONNECTIVITY_ACTION) }
        receiver = DeviceStateReceiver().also {
            ContextCompat.registerReceiver(BaseApp.instance, it, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    @Synchronized
    override fun stopMonitor() {
        receiver?.let { BaseApp.instance.unregisterReceiver(it) }
        receiver = null
    }

    private class DeviceStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_BATTERY_CHANGED -> JLog.d(TAG, "battery ${intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)}%")
                else -> JLog.d(TAG, "network changed")
            }
        }
    }

    private companion object {
        const val TAG = "DeviceMonitor"
    }
}
