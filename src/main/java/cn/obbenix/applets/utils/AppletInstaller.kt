package cn.obbenix.applets.utils

import cn.obbenix.applets.pojo.Bench
import com.zenletor.core.BaseApp
import download.FileDownloader
import io.dcloud.feature.sdk.DCUniMPSDK
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.Logger
import kotlin.coroutines.resume

/** Installs a bench applet: downloads its offline package (.wgt) to the app's files and releases it to the uni-app runtime. */
object AppletInstaller {

    /** True when the runtime holds [item] at its version, already or now. */
    suspend fun install(item: Bench.App.AppItem): Boolean {
        val appId = item.appId ?: return false
        val sdk = DCUniMPSDK.getInstance()
        val installed = sdk.getAppVersionInfo(appId)?.optInt("code", -1) ?: -1
        if (sdk.isExistsApp(appId) && installed >= item.versionCode.toInt()) return true
        val url = item.url7zip?.takeIf { it.isNotEmpty() } ?: item.url ?: return false
        val wgt = withContext(Dispatchers.IO) {
            runCatching {
                FileDownloader.download(url, File(BaseApp.instance.filesDir, "applets/${appId}_${item.versionCode}.wgt"))
            }.onFailure { Logger.info("uniApp", "download $appId failed: $it") }.getOrNull()
        } ?: return false
        return suspendCancellableCoroutine { cont ->
            sdk.releaseWgtToRunPathFromePath(wgt.path) { code, data ->
                Logger.debug("uniApp", "release $appId: $code $data")
                cont.resume(code == 1)
            }
        }
    }
}
