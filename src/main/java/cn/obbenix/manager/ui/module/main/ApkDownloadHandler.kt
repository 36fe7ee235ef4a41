package cn.obbenix.manager.ui.module.main

import cn.obbenix.manager.App
import cn.obbenix.manager.model.event.MainEvent
import cn.obbenix.manager.utils.download
import cn.obbenix.manager.utils.installApk
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The main screen's part of the app update: the download dialog's DOWNLOAD event fetches the
 * version's APK into the cache, its progress posted as PROGRESS events; SUCCESS then closes the
 * dialog and the APK goes to the package installer.
 */
object ApkDownloadHandler {
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(e: MainEvent) {
        val url = e.info?.url?.takeIf { e.type == MainEvent.DOWNLOAD } ?: return
        val apk = runBlocking { url.download("${App.instance.cacheDir.path}/apps${url.substring(url.lastIndexOf("/"))}", MainEventFileCallback) }
        EventBus.getDefault().post(MainEvent(MainEvent.SUCCESS))
        apk?.let { App.instance.installApk(it) }
    }
}
