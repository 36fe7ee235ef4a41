/*
 * Runs a React Native applet screen whose settings come from the launching intent's extras, which
 * are read through the BundleReader getters. onCreate checks appName, scriptType and scriptSource
 * before anything else. For file scripts it also requires the decoded path to lie inside the app
 * files directory and to exist; if any check fails, the activity finishes at once.
 * buildScriptConfig and buildLaunchParams turn the stored fields and extras into a ScriptConfig
 * and a Bundle of string values, and getRnApp returns the app-wide engine. On destroy, a loaded
 * file script whose stored record holds a newer version code deletes the folder of the version
 * that just ran.
 */
package cn.obbenix.manager

import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import cn.obbenix.app.webview.getStatusBarHeight
import cn.obbenix.app.webview.native_hook.AxzNativeModel
import cn.obbenix.applets_services.pojo.RnVersion
import cn.obbenix.base.BaseApp
import cn.obbenix.rn_container.core.DynamicReactActivity
import cn.obbenix.services.ServiceLocator
import cn.obbenix.webview_services.WebviewProviderService
import com.kingja.loadsir.core.LoadService
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.tencent.mmkv.MMKV
import delegate.BundleReader
import delegate.LoadingDialogs
import com.zenletor.core.ext.px2dp
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Locale
import json.GsonHolder
import rnhost.RnHost
import script.ScriptConfig
import script.ScriptType

@NBSInstrumented
class AxzRNActivity : DynamicReactActivity(), BundleReader, LoadingDialogs {

    /**
     * These are assigned only in onCreate after validation; on an early exit they stay unset, so
     * reading them would throw, which is why onDestroy checks scriptLoaded first.
     */
    private lateinit var appName: String
    private lateinit var scriptType: String
    private lateinit var scriptSource: String

    /**
     * Becomes true only after every onCreate check passes; onDestroy skips all cleanup while it is
     * false.
     */
    private var scriptLoaded = false

    /**
     * Nothing in this class assigns it, so isFullScreen returns false.
     */
    private var fullScreen = false

    /**
     * Comes from the "version" extra, or an empty string when absent, in which case
     * buildLaunchParams omits rnVersion.
     */
    val rnVersion by lazy {
        getStringOrDefault("version", "")
    }
    /**
     * onDestroy compares this as a number; text that is not a valid long makes toLongOrNull return
     * null, and cleanup is skipped.
     */
    private val rnVersionCode by lazy {
        getStringOrDefault("versionCode", "")
    }

    val devSupport by lazy {
        getBoolean("isDevSupport", false)
    }

    /**
     * Nullable; it is sent as a launch parameter only when non-empty and after URL encoding, so
     * "a/b c" becomes "a%2Fb+c".
     */
    val path by lazy {
        getString("path")
    }

    /**
     * Forwards explicitly to the BundleReader implementation, as the other typed getters below
     * also do.
     */
    override fun getString(key: String): String? = super<BundleReader>.getString(key)

    override fun getStringOrDefault(key: String, defaultValue: String): String =
        super<BundleReader>.getStringOrDefault(key, defaultValue)

    /**
     * Store keyed by app name whose values are RnVersion JSON records, decoded in onDestroy;
     * onCreate opens the same ID directly.
     */
    val mmkv by lazy { MMKV.mmkvWithID("RN_APPLET", 2) }

    val webviewService by lazy {
        ServiceLocator.getInstance().getService(WebviewProviderService::class.java)
    }

    private val loadingDialog by lazy {
        LoadingUniDialog(this)
    }

    /**
     * No load-state service is provided for this screen.
     */
    override fun getLoadService(): LoadService<Any>? {
        return null
    }

    override fun showLoading(txt: CharSequence?) {
        super<LoadingDialogs>.showLoading(txt)
    }

    override fun hideLoading() {
        super<LoadingDialogs>.hideLoading()
    }

    override fun isDevSupportEnabled(): Boolean = devSupport

    /**
     * Each entry from the native model's params is stringified, so an Int 5 becomes "5". Version
     * fields and the path are added only when non-empty, and both heights are always sent in dp as
     * strings.
     */
    override fun buildLaunchParams(): Bundle {
        // When the service or model is null, no model parameters are merged.
        val model = webviewService?.nativeModel(applicationContext, 3) as AxzNativeModel?
        val bundle = Bundle()
        model?.buildParams()?.let { build ->
            bundle.putAll(Bundle().apply {
                build.entries.forEach {
                    putString(it.key, it.value.toString())
                }
            })
        }
        if (rnVersion.isNotEmpty()) {
            bundle.putString("rnVersion", rnVersion)
        }
        if (rnVersionCode.isNotEmpty()) {
            bundle.putString("rnVersionCode", rnVersionCode)
        }

        bundle.putString("statusBarHeight", getStatusBarHeight().px2dp().toString())
        bundle.putString("screenHeight", resources.displayMetrics.heightPixels.px2dp().toString())
        if(!path.isNullOrEmpty()) {
            bundle.putString("path", URLEncoder.encode(path,"utf-8"))
        }

        return bundle
    }

    /**
     * The stored source is URL-decoded again, falling back to the raw text on
     * UnsupportedEncodingException. The type is uppercased with Locale.ROOT so the device language
     * cannot change the letters, and valueOf throws IllegalArgumentException for a name with no
     * matching ScriptType constant.
     */
    override fun buildScriptConfig(): ScriptConfig {
        val decode = try {
            URLDecoder.decode(scriptSource, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            scriptSource
        }
        return ScriptConfig(appName, ScriptType.valueOf(scriptType.uppercase(Locale.ROOT)), decode)
    }

    override fun getRnApp(): RnHost {
        return App.reactEngine
    }

    /**
     * Returns the first non-zero result from three sources in turn: the shared helper, the top of
     * the visible display frame, then the system "status_bar_height" dimension. If all of them
     * give zero, the result is 0.
     */
    fun getStatusBarHeight(): Int {
        val statusBarHeight = getStatusBarHeight(this)
        if (statusBarHeight != 0) {
            return statusBarHeight
        }

        val rect = Rect()
        // rect.top is the space above the window's visible area, which is taken as the status bar
        // height.
        window.decorView.getWindowVisibleDisplayFrame(rect)
        val heightDifference = rect.top
        if (heightDifference != 0) {
            return heightDifference
        }

        val resourceId = this.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            this.resources.getDimensionPixelSize(resourceId)
        } else 0
    }

////////////////////////////////// lifecycle ///////////////////////////////////////
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        val appName = getString("appName")
        val src = getString("scriptSource")
        val type = getString("scriptType")

        // Network scripts may arrive without a source; every other type needs one.
        val network = type.equals("network", ignoreCase = true)

        // Each early exit still calls super.onCreate before finish, because Android requires it.
        // Saved state is dropped on every path, since super always receives null.
        if (appName.isNullOrEmpty() || type.isNullOrEmpty() || (src.isNullOrEmpty() && !network)) {
            super.onCreate(null)
            finish()
            NBSAppInstrumentation.activityCreateEndIns()
            return
        }

        this.appName = appName
        this.scriptSource = src ?: ""
        this.scriptType = type

        // 清除失效的缓存
        if (type.equals("file", ignoreCase = true)) {
            // Decodes an encoded relative path, for example "rn%2Fapp%2F1%2Findex.bundle" to
            // "rn/app/1/index.bundle", which is then resolved under filesDir.
            val result = try {
                URLDecoder.decode(scriptSource, Charsets.UTF_8.name())
            } catch (e: UnsupportedEncodingException) {
                scriptSource
            }
            val baseDir = BaseApp.instance.filesDir
            val rnPath = File(baseDir, result)
            // A decoded source such as "../../x" resolves outside filesDir, so the activity
            // finishes without loading it.
            if (!isInsideDir(baseDir, rnPath)) {
                super.onCreate(null)
                finish()
                NBSAppInstrumentation.activityCreateEndIns()
                return
            }
            // When the bundle is missing, the stored record for this app is removed and the
            // bundle's parent folder is deleted, but only if that folder is inside filesDir.
            if (!rnPath.exists()) {
                MMKV.mmkvWithID("RN_APPLET", 2).apply {
                    remove(appName)
                }
                rnPath.parentFile?.takeIf { isInsideDir(baseDir, it) }?.deleteRecursively()
                super.onCreate(null)
                finish()
                NBSAppInstrumentation.activityCreateEndIns()
                return
            }
        }
        scriptLoaded = true
        super.onCreate(null)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Compares canonical paths, which resolves ".." and symbolic links. The appended separator
     * stops a sibling such as ".../files2" from matching ".../files", and the base directory
     * itself also returns false. A failed canonicalisation counts as outside.
     */
    private fun isInsideDir(base: File, file: File): Boolean {
        return try {
            file.canonicalPath.startsWith(base.canonicalPath + File.separator)
        } catch (e: java.io.IOException) {
            false
        }
    }

    /**
     * Cleanup applies only to loaded FILE scripts. For example, if version 3 ran and the stored
     * record says 5, rn/<appName>/3 is deleted; if the record says 3, it is kept.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!scriptLoaded) {
            return
        }
        when (scriptType.uppercase(Locale.ROOT)) {
            "FILE" -> {
                val file = mmkv.decodeString(appName)
                if (file != null) {
                    // Parsed leniently; when no record or no parsable value is found, nothing is
                    // deleted.
                    val rv = GsonHolder.getInstance().adapter(RnVersion::class.java).lenient().fromJson(file)
                    if (rv != null && rnVersionCode.toLongOrNull()?.let { rv.versionCode > it } == true) {
                        File("${BaseApp.instance.filesDir}/rn/$appName/$rnVersionCode").apply {
                            if (isDirectory) {
                                if (exists()) {
                                    deleteRecursively()
                                }
                            } else {
                                if (exists()) {
                                    delete()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    /**
     * Exceptions from normal dispatch whose message mentions a pointer or touch are swallowed, and
     * the event is reported as consumed. Other exceptions are rethrown. An
     * IllegalArgumentException rethrown from the first catch is not caught again by the general
     * Exception catch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return try {
            super.dispatchTouchEvent(ev)
        }catch (e: IllegalArgumentException) {
            if (e.message?.contains("pointerIndex out of range") == true ||
                e.message?.contains("pointerIndex") == true) {
                // 捕获pointerIndex out of range异常，防止崩溃
                true
            } else {
                throw e
            }
        }catch (e: Exception) {
            if (e.message?.contains("pointer") == true ||
                e.message?.contains("touch") == true) {
                // 捕获其他触摸相关异常
                true
            } else {
                throw e
            }
        }
    }

    override fun isFullScreen(): Boolean = fullScreen

    override fun getDouble(key: String, defaultValue: Double): Double =
        super<BundleReader>.getDouble(key, defaultValue)

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        super<BundleReader>.getBoolean(key, defaultValue)

    override fun getInt(key: String, defaultValue: Int): Int = super<BundleReader>.getInt(key, defaultValue)

    override fun getLong(key: String, defaultValue: Long): Long = super<BundleReader>.getLong(key, defaultValue)

    /**
     * Returns the launching intent's extras, or null when there are none.
     */
    override fun getBundle(): Bundle? = intent?.extras

}
