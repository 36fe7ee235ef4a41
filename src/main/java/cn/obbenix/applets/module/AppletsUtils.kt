/*
 * Wraps the DCUniMPSDK singleton that runs uni mini-apps. initialize sets the capsule menu style
 * and starts the SDK, and registerModule registers NativeModule with the Weex engine. The other
 * methods pass app checks, launches, wgt unpacking, closing and event messages to that same
 * instance. All state lives in the SDK instance, and isInitialize reports whether setup has
 * finished.
 */
package cn.obbenix.applets.module

import android.content.Context
import android.util.Log
import com.taobao.weex.WXSDKEngine
import com.taobao.weex.common.WXException
import io.dcloud.feature.sdk.DCSDKInitConfig
import io.dcloud.feature.sdk.DCUniMPSDK
import org.json.JSONObject

object AppletsUtils {

    @JvmStatic
    fun initialize(context: Context) {
        // Turns the capsule menu on and gives its entries a 16px, normal-weight font in the given
        // colour.
        val initConfig = DCSDKInitConfig.Builder()
                .setCapsule(true)
                .setMenuDefFontSize("16px")
                .setMenuDefFontColor("#ff00ff")
                .setMenuDefFontWeight("normal")
                .build()
        DCUniMPSDK.getInstance().initialize(context, initConfig,
                object : DCUniMPSDK.IDCUNIMPPreInitCallback {
                    // The callback only logs the flag and tells no caller, so code that needs the
                    // result has to ask isInitialize.
                    override fun onInitFinished(b: Boolean) {
                        Log.i("unimp", "onInitFinished----$b")
                    }
                })
    }

    fun registerModule() {
        try {
            WXSDKEngine.registerModule("NativeModule", NativeModule::class.java)
        } catch (e: WXException) {
            e.printStackTrace()
        }
    }

    //判断是否初始化成功
    @JvmStatic
    fun isInitialize() = DCUniMPSDK.getInstance().isInitialize

    //检查应用是否存在
    @JvmStatic
    fun isExistsApp(appId: String?): Boolean {
        // A null or empty id returns false without calling the SDK.
        return if (appId.isNullOrEmpty()) false else DCUniMPSDK.getInstance().isExistsApp(appId)
    }

    //获取应用信息
    @JvmStatic
    fun getAppVersionInfo(appId: String?): JSONObject? {
        // A null or empty id returns null without calling the SDK.
        return if (appId.isNullOrEmpty()) null else DCUniMPSDK.getInstance().getAppVersionInfo(appId)
    }

    @JvmStatic
    fun startApp(
        context: Context, appId: String,
        clz: Class<*>? = null,
        redirectPath: String? = null,
        jsonObject: JSONObject? = null
    ) {
        DCUniMPSDK.getInstance().startApp(context, appId, clz, redirectPath, jsonObject)
    }

    /**
     * 在应用首次启动前，调用解压wgt资源函数
     * @param path 待释放的wgt文件路径，要求是全路径
     * @param callback 执行结果回调
     */
    @JvmStatic
    fun releaseWgtToRunPathFromPath(path: String, callback: (Int, Any?) -> Unit) {
        // Adapts the Kotlin function type to the SDK callback and passes code and data through
        // unchanged.
        DCUniMPSDK.getInstance()
            .releaseWgtToRunPathFromePath(
                path
            ) { code: Int, data: Any? ->
                callback(
                    code,
                    data
                )
            }
    }

    /**
     * 关闭当前打开应用
     * @return true 依赖关闭成功
     */
    @JvmStatic
    fun closeCurrentApp() = DCUniMPSDK.getInstance().closeCurrentApp()

    @JvmStatic
    fun sendEvent(name: String, data: JSONObject) =
        DCUniMPSDK.getInstance().sendUniMPEvent(name, data)

    @JvmStatic
    fun setEventListener(listener: DCUniMPSDK.IOnUniMPEventCallBack) =
        DCUniMPSDK.getInstance().setOnUniMPEventCallBack(listener)
}
