/*
 * A startup task that starts several component SDKs in a fixed order off the main thread, while
 * the main thread waits for it to finish. Each service is looked up lazily from ServiceManager on
 * first use, and any that is not registered is skipped. The debug flag from AppRepositoryService
 * feeds the common engine, the Shanyan key comes from the startup config service, and the web
 * service is set up for both its engine and its file browsing.
 */
package cn.obbenix.startup

import android.content.Context
import cn.obbenix.app_services.services.AppRepositoryService
import cn.obbenix.common_services.CommonComponentInitService
import cn.obbenix.nim_services.NImComponentInitService
import cn.obbenix.services.ServiceManager
import cn.obbenix.smart_robot_services.SmartRobotInitService
import cn.obbenix.startup.utils.ShanYanUtils
import cn.obbenix.startup_services.StartUpConfigService
import cn.obbenix.webview_services.WebComponentInitService
import com.rousetime.android_startup.AndroidStartup
import com.scwang.smart.refresh.footer.ClassicsFooter

class ModuleInitStartup : AndroidStartup<String>() {
    private val appRepositoryService: AppRepositoryService? by lazy {
        ServiceManager.getInstance().getService(AppRepositoryService::class.java)
    }
    private val commonComponentInitService: CommonComponentInitService? by lazy {
        ServiceManager.getInstance().getService(CommonComponentInitService::class.java)
    }
    private val nimService: NImComponentInitService? by lazy {
        ServiceManager.getInstance().getService(NImComponentInitService::class.java)
    }
    private val configService: StartUpConfigService? by lazy {
        ServiceManager.getInstance().getService(StartUpConfigService::class.java)
    }
    private val webviewService: WebComponentInitService? by lazy {
        ServiceManager.getInstance().getService(WebComponentInitService::class.java)
    }
    private val smartRobotInitService: SmartRobotInitService? by lazy {
        ServiceManager.getInstance().getService(SmartRobotInitService::class.java)
    }

    override fun create(context: Context): String {
        // A missing AppRepositoryService counts as non-debug, so the common engine then receives
        // true.
        val isDebug: Boolean = appRepositoryService?.isDebugger() ?: false
        commonComponentInitService?.initCommonEngine(context, !isDebug)
        // Overwrites a static text on ClassicsFooter, which is shared by every footer in the
        // process.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "- 没有更多了 -"
        //初始化NIM
        nimService?.initSdk(context)
        //配置闪验sdk
        val key = configService?.shanYanId() ?: ""
        // Runs even when the config service is missing, and then receives an empty key.
        ShanYanUtils.initSdk(context, key)
        //配置WEB引擎
        webviewService?.initWebEngine(context)
        //配置文件浏览
        webviewService?.initFileBrowse(context)
        //初始化智能客服
        smartRobotInitService?.init()
        return "modules"
    }

    override fun callCreateOnMainThread(): Boolean {
        return false
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }


}
