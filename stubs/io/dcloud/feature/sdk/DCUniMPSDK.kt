/*
 * Stand-in for DCloud's uni-app mini-program runtime (io.dcloud.feature.sdk), which no registry
 * serves and whose engine needs native libraries. Holds the applet that is running, if any, and
 * does the local part of installing one: a .wgt (a zip whose manifest.json names its "id" and
 * "version") is unpacked to the applet's run path, files/apps/<id>/www, as the runtime does.
 */
package io.dcloud.feature.sdk

import android.content.Context
import io.dcloud.common.DHInterface.ICallBack
import org.json.JSONObject
import java.io.File
import java.util.zip.ZipFile

class DCUniMPSDK private constructor() {

    /** The id of the applet on screen; null when none runs. */
    @Volatile
    var runningAppid: String? = null

    /** Closes the applet on screen; false when none runs. */
    fun closeCurrentApp(): Boolean = runningAppid.also { runningAppid = null } != null

    private val apps get() = File((Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context).filesDir, "apps")

    private fun manifest(appid: String) = File(apps, "$appid/www/manifest.json")

    fun isExistsApp(appid: String): Boolean = manifest(appid).isFile

    /** The released applet's version ({"name", "code"}); null when it is not released. */
    fun getAppVersionInfo(appid: String): JSONObject? = runCatching { JSONObject(manifest(appid).readText()).getJSONObject("version") }.getOrNull()

    /** Unpacks the .wgt at [wgtPath] to its applet's run path; answers 1 and the id, or -1 and why. */
    fun releaseWgtToRunPathFromePath(wgtPath: String, callBack: ICallBack) {
        val result = runCatching {
            ZipFile(wgtPath).use { zip ->
                val id = JSONObject(zip.getInputStream(zip.getEntry("manifest.json")).reader().readText()).getString("id")
                val www = File(apps, "$id/www").apply { deleteRecursively(); mkdirs() }
                zip.entries().asSequence().filter { !it.isDirectory }.forEach { entry ->
                    File(www, entry.name).apply { parentFile?.mkdirs() }.outputStream().use { zip.getInputStream(entry).copyTo(it) }
                }
                id
            }
        }
        callBack.onCallBack(if (result.isSuccess) 1 else -1, result.getOrElse { it.message })
    }

    /** Starts a released applet: it becomes the running one (no JS engine renders it here). */
    fun startApp(context: Context, appid: String, clz: Class<*>?, redirectPath: String?, arguments: JSONObject?) {
        if (isExistsApp(appid)) runningAppid = appid
    }

    companion object {
        private val instance = DCUniMPSDK()

        @JvmStatic
        fun getInstance(): DCUniMPSDK = instance
    }
}
