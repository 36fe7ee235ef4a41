package permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat

/** Checks and asks for runtime permissions as the community's pages do. */
object PermissionHelper {
    fun lacksPermissions(context: Context, vararg permissions: String) =
        app.support.PermissionHelper.isDenied(context, permissions.toList())

    fun isPermanentlyDenied(activity: Activity, vararg permissions: String) =
        lacksPermissions(activity, *permissions) && permissions.none { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }

    fun openSettings(activity: Activity, permissions: List<String>) {
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${activity.packageName}")))
    }

    /** [onAllGranted] gets the granted ones when all are; else [onDeniedAny] gets whether asking again is refused, and the denied ones. */
    fun request(
        context: Context,
        permissions: Array<String>,
        onAllGranted: (List<String>, Boolean) -> Unit,
        onDeniedAny: (Boolean, List<String>) -> Unit,
    ) {
        val activity = context as? ComponentActivity ?: return
        app.support.PermissionHelper.requestPermissions(activity, permissions, onAllGranted) { all, denied ->
            if (!all) onDeniedAny(isPermanentlyDenied(activity, *denied.toTypedArray()), denied)
        }
    }

    fun requestPermission(
        context: Context,
        permissions: Array<String>,
        onGranted: (List<String>, Boolean) -> Unit,
        onDenied: (Boolean, List<String>) -> Unit,
    ) = request(context, permissions, onGranted, onDenied)
}

/** Tells the user that [permissions] were refused, with [message]. */
fun toastFailedPermission(message: String, permissions: List<String>) = utils.ToastUtils.show(message)
