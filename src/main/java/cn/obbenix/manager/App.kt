/*
 * The application class sets up instrumentation, the key-value store, app config and ordered
 * startup tasks in onCreate, then calls the optional startup service. React Native is built lazily
 * and preloaded only after the first activity resumes and the main thread goes idle, so it stays
 * out of launch. The companion's init sets the default refresh header and footer before any
 * refresh layout exists. The class also serves the React Native host and the WorkManager
 * configuration, and it cancels its coroutine scope in onTerminate.
 */
package cn.obbenix.manager

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.os.MessageQueue
import androidx.work.Configuration
import cn.obbenix.base.BaseApp
import cn.obbenix.manager.startup.RouterStartUp
import cn.obbenix.manager.startup.XLogStartUp
import cn.obbenix.services.AppConfig
import cn.obbenix.services.ServiceLocator
import cn.obbenix.startup_services.StartUpService
import cn.obbenix.ui.weights.AxzoRefreshFooter
import cn.obbenix.ui.weights.AxzoRefreshHeader
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.modules.network.OkHttpClientProvider
import com.facebook.react.soloader.OpenSourceMergedSoMapping
import com.facebook.soloader.SoLoader
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.rousetime.android_startup.StartupManager
import com.tencent.mmkv.MMKV
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import rnengine.ReactEngine

@NBSInstrumented
class App : BaseApp(), Configuration.Provider, ReactApplication {

    /**
     * SupervisorJob keeps one failed child from cancelling the rest, and the Default dispatcher
     * keeps this work off the main thread.
     */
    val appCoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Built on first access, either from getReactNativeHost or from the idle warm-up, so native
     * library loading runs only when needed.
     */
    val reactEngine: ReactEngine by lazy {
        createReactEngine(this)
    }

    companion object {
        /**
         * Set in onCreate; reading it, or the companion's reactEngine, before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: App
        const val appID = "YOUR_WECHAT_APP_ID"
        const val ghID = "YOUR_WECHAT_GH_ID"
        /**
         * Read once, when the companion is initialized, so it holds the time this class was
         * loaded.
         */
        var localTime = System.currentTimeMillis()
        var elapsedTime = 0L
        var serverTime = 0L

        val reactEngine get() = instance.reactEngine

        /**
         * Runs when the class is loaded, before any SmartRefreshLayout is created, so every layout
         * gets these defaults with transparent primary colors.
         */
        init {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
                layout.setPrimaryColorsId(android.R.color.transparent, android.R.color.transparent)
                AxzoRefreshHeader(context)
            }

            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
                layout.setPrimaryColorsId(android.R.color.transparent, android.R.color.transparent)
                AxzoRefreshFooter(context)
            }
        }

        private fun createReactEngine(application: App): ReactEngine {
            // SoLoader has to be set up before any React Native native code loads.
            SoLoader.init(application, OpenSourceMergedSoMapping)

            // Registered before the engine is built so that React Native networking uses this
            // client factory.
            OkHttpClientProvider.setOkHttpClientFactory(rnconfig.AppOkHttpClientFactory())

            val builder = ReactEngine.Builder(application)
                .setDebug(false)
                .setBundleAssetName("common.android.hbc")

            // The autolinked packages come first, then the app's own package is added.
            val packages = arrayListOf<ReactPackage>()
            packages.addAll(PackageList(application).packages)
            packages.add(rnconfig.AppReactPackage())

            return builder.setPackages(packages).build()
        }
    }


    override fun getReactNativeHost(): ReactNativeHost {
        return reactEngine.getReactNativeHost()
    }

    /**
     * The instrumentation begin and end calls wrap the super call so that it is measured.
     */
    public override fun attachBaseContext(base: Context) {
        NBSAppInstrumentation.attachBaseContextBeginIns(base)
        super.attachBaseContext(base)
        NBSAppInstrumentation.attachBaseContextEndIns()
    }

    override fun onCreate() {
        NBSAppInstrumentation.applicationCreateBeginIns()
        super.onCreate()
        // Assigned straight after super.onCreate, before any setup step that might read
        // App.instance.
        instance = this
        // The key-value stores open only once MMKV knows the app's context.
        MMKV.initialize(this)
        //统一配置
        AppConfig.init()

        // await() blocks onCreate until the added startup tasks finish, so logging and routing are
        // ready before the startup service runs.
        StartupManager.Builder()
            .addStartup(XLogStartUp())
            .addStartup(RouterStartUp())
            .build(this)
            .start()
            .await()
        // If no StartUpService is registered, the safe call skips this step.
        ServiceLocator.getInstance().getService(StartUpService::class.java)?.startUp(this)
        registerLifecycleCallbacks()
        NBSAppInstrumentation.applicationCreateEndIns()
    }

    fun registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {
                // It unregisters on the first resume, so the warm-up is scheduled only once per
                // process.
                unregisterActivityLifecycleCallbacks(this)
                // The idle handler waits until the main queue has no pending messages, which keeps
                // the engine build out of the first frame.
                Looper.myQueue().addIdleHandler(MessageQueue.IdleHandler { warmUp(this@App) })
            }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}

            // Warms up the RN engine once the main thread is idle; returning false removes the handler
            private fun warmUp(app: App): Boolean {
                val rnEngine = app.reactEngine
                // The engine is read on the main thread, which builds it there if needed; preload
                // then runs on the Default dispatcher, and runCatching discards any failure, so a
                // failed preload cannot crash the app.
                app.appCoroutineScope.launch {
                    runCatching {
                        rnEngine.preload()
                    }
                }
                return false
            }
        })
    }

    override fun getWorkManagerConfiguration(): Configuration {
        // Plain default settings, served through Configuration.Provider whenever WorkManager
        // initializes.
        return Configuration.Builder().build()
    }

    /**
     * Android calls onTerminate only in emulated processes, so on devices this cleanup does not
     * run.
     */
    override fun onTerminate() {
        ServiceLocator.clear()
        appCoroutineScope.cancel()
        super.onTerminate()
    }
}
