/*
 * Startup task that initializes the OSS service off the main thread, without making the main
 * thread wait. The production flag comes from AppConfig, and a missing config counts as
 * non-production. The task's result is the fixed string "oss".
 */
package cn.obbenix.startup

import android.content.Context
import cn.obbenix.services.ServiceLocator
import com.rousetime.android_startup.AndroidStartup
import config.AppConfig
import oss.OssService
import process.DispatchProcess

/**
 * OSS服务初始化
 * 支持允许多进程初始化，将首次启动某些进程所需要的耗时压入子线程中
 */
@DispatchProcess(process = [":web", ":unimp0", ":unimp1", ":unimp2", ":channel"])
class OSSOtherProcessStartUp : AndroidStartup<String>() {

    private val appRepository by lazy {
        ServiceLocator.getInstance().getService(AppConfig::class.java)
    }

    override fun callCreateOnMainThread(): Boolean = false

    override fun waitOnMainThread(): Boolean = false

    override fun create(context: Context): String {
        // Does nothing if no OssService is registered.
        ServiceLocator.getInstance().getService(OssService::class.java)
            ?.initialize(context, appRepository?.isProduct() == true)

        return "oss"
    }
}
