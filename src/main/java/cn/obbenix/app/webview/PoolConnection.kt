/*
 * ServiceConnection that X5Initializer passes to bindService; both callbacks do nothing, so the
 * binder is never used.
 */
package cn.obbenix.app.webview

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

class PoolConnection : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }
}
