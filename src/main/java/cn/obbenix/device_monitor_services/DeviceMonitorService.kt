package cn.obbenix.device_monitor_services

import androidx.annotation.Keep

@Keep
interface DeviceMonitorService {
    fun startMonitor()
    fun stopMonitor()
}
