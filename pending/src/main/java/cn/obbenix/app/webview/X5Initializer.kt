/*
 * Sets up the Tencent X5 web engine through a process-wide singleton. initX5 runs the SDK
 * initializer, checks the process, applies TBS settings, starts X5 init only in the main process
 * and binds PoolInitService. The callbacks write an "init" flag to a multi-process MMKV store, and
 * triggerRedownload reads that flag to decide whether to reset the core and download it again.
 */
package cn.obbenix.app.webview

import android.content.Context
import android.content.Intent
import android.util.Log
import cn.obbenix.app.webview.process.X5ProcessInitService
import cn.obbenix.app_services.services.AppRepositoryService
import cn.obbenix.base.BaseApp
import cn.obbenix.services.ServiceLocator
import cn.obbenix.startup_services.StartUpService
import com.tencent.mmkv.MMKV
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsDownloader
import com.tencent.smtt.sdk.TbsListener
import sdk.SdkInitializer
import java.io.FileNotFoundException

class X5Initializer {

    /**
     * Multi-process mode lets every app process share the "init" flag.
     */
    private val mmkv: MMKV = MMKV.mmkvWithID("X5Init", MMKV.MULTI_PROCESS_MODE)

    /**
     * A null result from the locator is cached too, so later reads also see null.
     */
    public val startUpService: StartUpService? by lazy { getStartUpService() }

    private fun getStartUpService(): StartUpService? {
        return ServiceLocator.getInstance().getService(StartUpService::class.java)
    }

    fun initX5(context: Context) {
        SdkInitializer.initialize(context)

        try {
            if (java.lang.Boolean.FALSE) {
                throw FileNotFoundException()
            }
            // In the main process the init service is started and initialization goes on; elsewhere it stops here.
            if (QbSdk.canOpenWebPlus(context)) {
                val initService = startProcessInitService(context)
                if (!initService) {
                    return
                }
            }
        } catch (t: FileNotFoundException) {
        }

        initX5Core(context)
        // BIND_AUTO_CREATE starts PoolInitService if needed; PoolConnection ignores both
        // callbacks.
        val intent = Intent(BaseApp.getInstance(), PoolInitService::class.java)
        BaseApp.getInstance().bindService(intent, PoolConnection(), Context.BIND_AUTO_CREATE)
    }

    fun initX5Core(context: Context) {
        configureTbsSettings()
        initX5Environment(context, java.lang.Boolean.FALSE)
    }

    /**
     * Runs before init and again after QbSdk.reset in triggerRedownload.
     */
    fun configureTbsSettings() {
        QbSdk.setDownloadWithoutWifi(true)
        val map = HashMap<String, Any>()
        // 在调用TBS初始化、创建WebView之前进行如下配置
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        QbSdk.initTbsSettings(map)

    }

    fun initX5Environment(context: Context, disableX5: Boolean) {
        Log.d("X5", "初始化")
        val processName = startUpService?.getProcessName(context)
        // Only the main process, whose name equals the package name, goes on; a null
        // startUpService yields a null name and returns here.
        if (BaseApp.getInstance().packageName != processName) {
            return
        }
        Log.d("X5", "初始化LodSir:" + processName)
        Log.d("X5", "初始化cache:" + processName)
        QbSdk.setTbsListener(object : TbsListener {
            override fun onDownloadFinish(resultCode: Int) {
                Log.d("X5", "内核下载结果:$resultCode")
                // Any result except 100 or 127 asks for a redownload.
                when (resultCode) {
                    100 -> {} // 下载成功
                    127 -> {}
                    else -> triggerRedownload(context)
                }
            }

            override fun onDownloadProgress(progress: Int) {
                Log.d("X5", "内核下载:$progress")
            }

            override fun onInstallFinish(resultCode: Int) {
                Log.d("X5", "内核安装:$resultCode")
                // Set to true whatever resultCode is, so later triggerRedownload calls return at
                // once.
                mmkv.encode("init", true)
            }
        })
        QbSdk.initX5Environment(context, object : QbSdk.PreInitCallback {
            override fun onViewInitFinished(initialized: Boolean) {
                Log.d("X5", "初始化完成" + "${initialized}")
                // Stores the actual outcome; false lets the redownload below proceed.
                mmkv.encode("init", initialized)
                if (initialized == false) {
                    triggerRedownload(context)
                }
            }

            override fun onCoreInitFinished() {
            }
        })
        if (disableX5) {
            QbSdk.forceSysWebView()
        }
    }

    fun triggerRedownload(context: Context) {
        // decodeBool gives false for a missing key, so a redownload can run before any callback
        // has written the flag.
        if (mmkv.decodeBool("init")) return
        // Example: after onViewInitFinished(false) with no download running, the core is reset,
        // the settings are reapplied and a download is started.
        if (!TbsDownloader.isDownloading()) {
            QbSdk.reset(context)
            configureTbsSettings()
            Log.d("X5", "reDownload")
            TbsDownloader.startDownload(context)
        }
    }

    private fun startProcessInitService(context: Context): Boolean {
        // Uses QbSdk's process name, not StartUpService, to detect the main process.
        if (QbSdk.getCurrentProcessName(context) == context.packageName) {
            context.startService(Intent(context, X5ProcessInitService::class.java))
            return true
        }
        return false
    }

    companion object {
        @Volatile
        private var instance: X5Initializer? = null

        private val appRepositoryLazy: Lazy<AppRepositoryService?> = lazy { getAppRepositoryService() }

        fun getInstance(): X5Initializer {
            if (instance == null) {
                synchronized(X5Initializer::class) {
                    if (instance == null) {
                        instance = X5Initializer()
                    }
                }
            }
            return instance!!
        }

        private fun getAppRepositoryService(): AppRepositoryService? {
            return ServiceLocator.getInstance().getService(AppRepositoryService::class.java)
        }

        fun preloadOfflineH5(context: Context, offlineH5Path: String?) {
        }
    }

}
