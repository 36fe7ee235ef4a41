package com.zenletor.core.utils

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

object PermissionUtils {
    /**
     * Runs [checkFailAction] once all [permissions] are granted (at once when they already are,
     * else after asking for them); otherwise [failAction] gets the granted and the denied ones.
     */
    fun runtime(
        activity: ComponentActivity,
        permissions: Array<String>,
        checkFailAction: () -> Unit,
        failAction: (granted: List<String>, denied: List<String>) -> Unit,
    ) {
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            return checkFailAction()
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register("permissions#${System.nanoTime()}",
            ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            val (granted, denied) = result.keys.partition { result[it] == true }
            if (denied.isEmpty()) checkFailAction() else failAction(granted, denied)
        }
        launcher.launch(permissions)
    }
}
