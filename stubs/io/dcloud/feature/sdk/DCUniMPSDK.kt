/*
 * Stand-in for DCloud's uni-app mini-program runtime (io.dcloud.feature.sdk), which no registry
 * serves and whose engine needs native libraries. Holds the applet that is running, if any, and
 * does the local part of installing one: a .wgt (a zip whose manifest.json names its "id" and
 * "version") is unpacked to the applet's run path, files/apps/<id>/www, as the runtime does. A started applet
 * shows on the runtime's screen (DCUniMPActivity), whose page the native modules serve.
 */
package io.dcloud.feature.sdk

import android.content.Context
import android.content.Intent
import io.dcloud.common.DHInterface.ICallBack
import org.json.JSONObject
import java.io.File
import java.util.zip.ZipFile

class DCUniMPSDK private constructor() {

    /** The id of the applet on screen; null when none runs. */
    @Volatile
    var runningAppid: String? = null

    /** The screen of the applet that runs. */
    internal var screen: DCUniMPActivity? = null

    /** Set once the runtime started. */
    var isInitialize = false
        private set

    fun initialize(context: Context, config: DCSDKInitConfig, callback: IDCUNIMPPreInitCallback) {
        isInitialize = true
        callback.onInitFinished(true)
    }

    /** Closes the applet on screen; false when none runs. */
    fun closeCurrentApp(): Boolean = runningAppid.also { runningAppid = null; screen?.finish() } != null

    /** Sends [event] to the running applet's JS; false when none runs. */
    fun sendUniMPEvent(event: String, data: Any?): Boolean = screen?.let { it.instance.jsReceiver(event, data.toString()) } != null

    /** Where the applets' JS would send their events (no applet JS runs here). */
    var eventCallBack: IOnUniMPEventCallBack? = null
        private set

    fun setOnUniMPEventCallBack(callBack: IOnUniMPEventCallBack) {
        eventCallBack = callBack
    }

    interface IDCUNIMPPreInitCallback {
        fun onInitFinished(isSuccess: Boolean)
    }

    interface IOnUniMPEventCallBack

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

    /** Starts a released applet on the runtime's screen, with [clz]'s splash view: it becomes the running one. */
    fun startApp(context: Context, appid: String, clz: Class<*>?, redirectPath: String?, arguments: JSONObject?) {
        if (!isExistsApp(appid)) return
        runningAppid = appid
        context.startActivity(Intent(context, DCUniMPActivity::class.java).putExtra("appid", appid).putExtra("splash", clz).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        private val instance = DCUniMPSDK()

        @JvmStatic
        fun getInstance(): DCUniMPSDK = instance
    }
}
