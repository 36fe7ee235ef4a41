/*
 * A startup task that starts device monitoring on the main thread, without the main thread
 * waiting, when a DeviceMonitorService is registered.
 */
package cn.obbenix.startup

import android.content.Context
import cn.obbenix.device_monitor_services.DeviceMonitorService
import cn.obbenix.services.ServiceManager
import com.rousetime.android_startup.AndroidStartup

class MonitorStartup: AndroidStartup<String>() {
    private val monitorService: DeviceMonitorService? by lazy {
        ServiceManager.getInstance().getService(DeviceMonitorService::class.java)
    }

    override fun create(context: Context): String? {
        // If the service is missing, the start is skipped but the task still completes with its
        // name.
        monitorService?.startMonitor()
        return "deviceMonitor"
    }

    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }
}
