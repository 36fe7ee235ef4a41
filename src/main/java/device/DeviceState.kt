package device

import android.content.Context
import android.net.ConnectivityManager
import com.zenletor.core.BaseApp

/** The device's network state. */
object DeviceState {
    @Suppress("DEPRECATION")
    fun isConnected(): Boolean =
        (BaseApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}
