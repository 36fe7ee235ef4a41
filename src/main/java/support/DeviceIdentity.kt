package support

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/** The device's id as the system gives it to this app (ANDROID_ID). */
object DeviceIdentity {
    @SuppressLint("HardwareIds")
    fun deviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
