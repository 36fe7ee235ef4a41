/*
 * Startup task that initializes the OSS service with the AppConfig production flag, treating a
 * missing config as false. Unlike OSSOtherProcessStartUp, it has no DispatchProcess annotation.
 */
package cn.obbenix.startup

import android.content.Context
import cn.obbenix.services.ServiceLocator
import com.rousetime.android_startup.AndroidStartup
import config.AppConfig
import oss.OssService

/**
 * OSS服务初始化，在子线程中执行
 */
class OSSStartUp : AndroidStartup<String>() {

    private val appRepository by lazy {
        ServiceLocator.getInstance().getService(AppConfig::class.java)
    }

    override fun callCreateOnMainThread(): Boolean = false

    override fun waitOnMainThread(): Boolean = false

    /**
     * Initialization is skipped when no OssService is found, and "oss" is still returned.
     */
    override fun create(context: Context): String {
        ServiceLocator.getInstance().getService(OssService::class.java)
            ?.initialize(context, appRepository?.isProduct() == true)
        return "oss"
    }
}
