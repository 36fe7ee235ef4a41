package app.support

import android.app.Activity
import android.content.Intent
import android.provider.Settings

/** Opens the system settings where the user grants a permission. */
object PermissionHelper {
    fun openNotificationSettings(activity: Activity, onOpened: () -> Unit, onFailed: () -> Unit) {
        runCatching {
            activity.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName))
        }.onSuccess { onOpened() }.onFailure { onFailed() }
    }
}
