package cn.obbenix.map.location

import android.app.Service
import android.content.Intent
import com.obbenix.map.SyncLocationUtils

/** Keeps locating the phone while it runs. */
class LBSLocationServices : Service() {

    override fun onCreate() {
        super.onCreate()
        running = true
        SyncLocationUtils.startCycleLocation()
    }

    override fun onDestroy() {
        SyncLocationUtils.stopCycleLocation()
        running = false
        super.onDestroy()
    }

    override fun onBind(intent: Intent?) = null

    companion object {
        private var running = false

        fun isRunning() = running
    }
}
