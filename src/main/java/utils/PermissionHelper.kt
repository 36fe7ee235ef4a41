package utils

import android.Manifest
import android.os.Build
import androidx.activity.ComponentActivity

/** Runtime permissions as the login module's pages ask for them (through app.support's helper). */
object PermissionHelper {
    /** What reading pictures from storage needs on this system. */
    fun needStoragePermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= 33) arrayOf(Manifest.permission.READ_MEDIA_IMAGES) else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    /**
     * Asks for [permissions]; [onSuccess] gets whether all were granted and the granted ones, and
     * when any is denied [onFailed] gets the denied ones.
     */
    fun requestPermissions(
        activity: ComponentActivity,
        permissions: Array<String>,
        onSuccess: (allGranted: Boolean, granted: List<String>) -> Unit,
        onFailed: (allGranted: Boolean, denied: List<String>) -> Unit,
    ) = app.support.PermissionHelper.requestPermissions(activity, permissions, { granted: List<String>, all: Boolean -> onSuccess(all, granted) }) { all: Boolean, denied: List<String> ->
        if (!all) onFailed(false, denied)
    }
}
