package app.support

import android.Manifest
import android.app.Activity
import android.os.Build
import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.content.Intent
import android.provider.Settings

/** Asks for runtime permissions, or opens the system settings where the user grants one. */
object PermissionHelper {
    fun openNotificationSettings(activity: Activity, onOpened: () -> Unit, onFailed: () -> Unit) {
        runCatching {
            activity.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName))
        }.onSuccess { onOpened() }.onFailure { onFailed() }
    }

    /** The permissions reading the user's photos needs on this Android version. */
    fun defaultPermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= 33) arrayOf(Manifest.permission.READ_MEDIA_IMAGES) else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    /** Whether any of [permissions] is not granted (none given: not denied). */
    fun isDenied(context: android.content.Context, permissions: List<String>?): Boolean =
        permissions.orEmpty().any { androidx.core.content.ContextCompat.checkSelfPermission(context, it) != android.content.pm.PackageManager.PERMISSION_GRANTED }

    /**
     * Asks for [permissions]; [doOnGranted] gets them when all are granted, [doOnGrantedOrDenied]
     * always gets whether all were granted and the denied ones.
     */
    fun requestPermissions(
        activity: ComponentActivity,
        permissions: Array<String>,
        doOnGranted: (granted: List<String>, all: Boolean) -> Unit,
        doOnGrantedOrDenied: (all: Boolean, denied: List<String>) -> Unit
    ) {
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register("permissions#${SystemClock.uptimeMillis()}", ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            val denied = result.filterValues { !it }.keys.toList()
            if (denied.isEmpty()) doOnGranted(result.keys.toList(), true)
            doOnGrantedOrDenied(denied.isEmpty(), denied)
        }
        launcher.launch(permissions)
    }

    fun hasPermission(context: android.content.Context, permission: String) = !isDenied(context, listOf(permission))

    fun hasPermissions(context: android.content.Context, permissions: List<String>) = !isDenied(context, permissions)

    /**
     * Asks for [permissions]; [onGranted] (all granted) or [onDenied] gets the granted and the denied
     * ones. [requestContent]: the system's own dialog gives the reason here.
     */
    fun requestPermissions(
        context: android.content.Context,
        vararg permissions: String,
        requestContent: Boolean = false,
        onGranted: (List<String>, List<String>) -> Unit,
        onDenied: (List<String>, List<String>) -> Unit
    ) {
        requestPermissions(context as ComponentActivity, arrayOf(*permissions), { _, _ -> }) { all, denied ->
            if (all) onGranted(permissions.toList(), denied) else onDenied(permissions.toList() - denied, denied)
        }
    }

    fun openSettings(context: android.content.Context, permissions: List<String>) =
        permission.PermissionHelper.openSettings(context as Activity, permissions)
}
