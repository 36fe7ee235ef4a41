/*
 * Reads the running app's label and package details from its Context, returning null instead of
 * throwing on failure.
 */
package app.support

import android.content.Context
import android.content.pm.PackageInfo
import android.util.Log

object AppInfoHelper {

    /**
     * 获取当前应用名称
     */
    fun getAppName(appCtx: Context?): String? {
        if (appCtx == null) return null
        try {
            val info = appCtx.applicationInfo
            val labelRes = info.labelRes
            // A nonzero labelRes is resolved as a localized string; otherwise the raw
            // nonLocalizedLabel is used, which may itself be null.
            return when {
                labelRes != 0 -> appCtx.getString(labelRes)
                else -> info.nonLocalizedLabel?.toString()
            }
        } catch (e: Exception) {
            Log.e("", "Error getting application name.", e)
        }
        return null
    }

    /**
     * Context#getPackageManager().getPackageInfo()
     * 获取当前应用的 PackageInfo，失败时返回 null
     */
    fun getPackageInfo3(context: Context): PackageInfo? {
        try {
            // Flags 0 requests only the basic PackageInfo fields.
            return context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

}
