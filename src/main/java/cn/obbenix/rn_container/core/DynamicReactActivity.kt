package cn.obbenix.rn_container.core

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.facebook.react.common.LifecycleState
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import rnhost.RnHost
import script.ScriptConfig
import script.ScriptType
import java.io.File

/**
 * A React Native screen whose script is chosen as it opens: [buildScriptConfig] names the app and
 * where its bundle is, and the screen runs it in a React instance of its own, with the packages of
 * the app's engine ([getRnApp]) and [buildLaunchParams] as the app's initial properties.
 */
abstract class DynamicReactActivity : AppCompatActivity(), DefaultHardwareBackBtnHandler {

    var reactInstanceManager: ReactInstanceManager? = null
        private set

    var reactRootView: ReactRootView? = null
        private set

    abstract fun isDevSupportEnabled(): Boolean

    abstract fun buildLaunchParams(): Bundle

    abstract fun buildScriptConfig(): ScriptConfig

    abstract fun getRnApp(): RnHost

    open fun isFullScreen(): Boolean = false

    /**
     * The app starts once onCreate is through, so a subclass that finishes there starts nothing.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (isFinishing) return
        if (isFullScreen()) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val config = buildScriptConfig()
        val builder = ReactInstanceManager.builder()
            .setApplication(application)
            .setCurrentActivity(this)
            .addPackages(getRnApp().getReactNativeHost().reactInstanceManager.packages)
            .setUseDeveloperSupport(isDevSupportEnabled())
            .setInitialLifecycleState(LifecycleState.BEFORE_RESUME)
        when (config.scriptType) {
            ScriptType.FILE -> builder.setJSBundleFile(File(filesDir, config.source).path)
            ScriptType.NETWORK -> builder.setJSMainModulePath(config.source.ifEmpty { "index" })
        }
        val manager = builder.build().also { reactInstanceManager = it }
        reactRootView = ReactRootView(this).apply { startReactApplication(manager, config.appName, buildLaunchParams()) }
        setContentView(reactRootView)
    }

    override fun onResume() {
        super.onResume()
        reactInstanceManager?.onHostResume(this, this)
    }

    override fun onPause() {
        super.onPause()
        reactInstanceManager?.onHostPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        reactRootView?.unmountReactApplication()
        reactInstanceManager?.onHostDestroy(this)
        reactInstanceManager?.destroy()
    }

    @Deprecated("Back goes to the React app first")
    override fun onBackPressed() {
        reactInstanceManager?.onBackPressed() ?: super.onBackPressed()
    }

    override fun invokeDefaultOnBackPressed() {
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }
}
