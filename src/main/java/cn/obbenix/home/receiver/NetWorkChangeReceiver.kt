package cn.obbenix.home.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import device.DeviceState

/** Tells its listener whether the device is connected each time the network changes. */
class NetWorkChangeReceiver : BroadcastReceiver() {

    private var listener: ((Boolean) -> Unit)? = null

    fun setOnNetworkChangeListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }

    override fun onReceive(context: Context, intent: Intent) {
        listener?.invoke(DeviceState.isConnected())
    }
}
