package com.zenletor.core.utils

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Runtime permissions: asks for those not granted yet, then hands the granted ones to onGranted,
 * or the refused ones to onDenied with whether any of them may no longer be asked for.
 */
object PermissionUtils {

    fun runtime(
        activity: ComponentActivity,
        permissions: Array<String>,
        onGranted: (List<String>) -> Unit = {},
        onDenied: (Boolean, List<String>) -> Unit = { _, _ -> }
    ) {
        val missing = permissions.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) return onGranted(permissions.toList())
        activity.activityResultRegistry.register("permissions#${permissions.joinToString()}", ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val denied = permissions.filter { it in missing && result[it] != true }
            if (denied.isEmpty()) onGranted(permissions.toList())
            else onDenied(denied.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }, denied)
        }.launch(missing.toTypedArray())
    }
}
