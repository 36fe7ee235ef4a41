/*
 * Declares a service that builds web views and file reader views as FrameLayouts, sends named
 * calls with parameters into a web view, supplies native models and preloads H5 apps.
 */
package cn.obbenix.webview_services

import android.content.Context
import android.widget.FrameLayout

import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import cn.obbenix.services.hook.ThirdPartNativeModel

import java.io.File

@Keep
interface WebviewProviderService {
    fun nativeModel(context: Context, mode: Int, lifecycle: Lifecycle): ThirdPartNativeModel

    /**
     * This overload takes no Lifecycle.
     */
    fun nativeModel(context: Context, mode: Int): ThirdPartNativeModel

    fun nativeToJs(webView: FrameLayout, name: String, params: Map<String, Any>)

    fun genWebview(lifecycleOwner: LifecycleOwner, context: Context, url: String): FrameLayout

    fun releaseWebPool()

    /**
     * The callback gets a nullable code and two untyped values.
     */
    fun genTbsReaderView(appCompatActivity: AppCompatActivity, callback: (code: Int?, m1: Any?, m2: Any?) -> Unit): FrameLayout


    fun renderFileByTbs(tbsView: FrameLayout, file: File): Boolean

    /**
     * This is a suspend function, so it can only be called from a coroutine or another suspend
     * function.
     */
    suspend fun preloadH5App(context: Context, appId: String, url: String, version: String)
}
