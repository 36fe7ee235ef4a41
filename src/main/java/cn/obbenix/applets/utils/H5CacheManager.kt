package cn.obbenix.applets.utils

import android.util.Log
import cache.CacheVersionReader
import cn.obbenix.app_services.services.AppRepositoryService
import cn.obbenix.applets.pojo.Bench
import cn.obbenix.applets.pojo.MicoApp
import cn.obbenix.base.BaseApp
import cn.obbenix.services.ServiceLocator
import download.FileDownloader
import files.FileMover
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import logging.Logger
import java.io.File
import java.math.BigDecimal

/**
 * Keeps each H5 offline package unpacked on disk as a folder named "<appId>_<version>" under
 * files/h5/offline. It keeps at most one backup folder per app under files/h5/backup.
 * CacheVersionReader records the version that was last unzipped successfully.
 */
object H5CacheManager {
    /**
     * The service is looked up once, on first use, and the result may be null. When it is null,
     * the background upgrade launches below are silently skipped.
     */
    private val serviceLazy = lazy { createAppRepositoryService() }

    /**
     * The single Mutex created here is shared by downloadAppItem and downloadMicoApp, so at most
     * one download, backup or unzip runs at a time across both kinds of app.
     */
    private val dispatcherLazy = lazy { createMutex() }

    private val mutex: Mutex get() = dispatcherLazy.value

    private val appRepositoryService: AppRepositoryService? get() = serviceLazy.value

    /**
     * Both paths are rebuilt from the application's filesDir on every access, not cached.
     */
    private val h5BackupDir: String get() = "${BaseApp.instance.filesDir}/h5/backup"

    private val offlineDir: String get() = "${BaseApp.instance.filesDir}/h5/offline"

    private fun createAppRepositoryService(): AppRepositoryService? {
        return ServiceLocator.getInstance().getService(AppRepositoryService::class.java)
    }

    private fun createMutex(): Mutex {
        return Mutex()
    }

    /**
     * Runs when an upgrade download fails after the current version folder was moved to backup.
     * The saved version only changes after a successful unzip, so getVersion still names the
     * folder that was backed up. The copy happens only when the backup exists and the offline
     * folder is missing, so a folder that is still present is never overwritten. Copy errors are
     * printed and swallowed.
     */
    private fun restoreBackup(appId: String) {
        val localVersion = CacheVersionReader.getVersion(appId)
        val versionDir = File("${offlineDir}/${appId}_${localVersion}")
        val backUpDir = File("${h5BackupDir}/${appId}_${localVersion}")
        try {
            if (backUpDir.exists() && !versionDir.exists()) FileMover.copy(backUpDir, versionDir)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The result reads as ((allowOpen, freshlyDownloaded), version). A null item, a type other
     * than "h5", or an empty id yields ((false, false), null) without touching disk.
     */
    private suspend fun checkAppItemCache(appItem: Bench.App.AppItem?, downloadUpdate: Boolean): Pair<Pair<Boolean, Boolean>, BigDecimal?> {
        if (appItem == null) {
            Logger.debug("AppLog", "H5Utils appItem  is null")
            return Pair(Pair(false, false), null)
        }
        if (appItem.type != "h5") {
            Logger.debug("AppLog", "H5Utils app item type is not h5=" + appItem.type)
            return Pair(Pair(false, false), null)
        }
        if (appItem.appId.isNullOrEmpty()) {
            Logger.debug("AppLog", "H5Utils app item id is null or empty")
            return Pair(Pair(false, false), null)
        }
        val cacheVersionInfo = CacheVersionReader.getVersion(appItem.appId ?: "")
        val version = File(offlineDir, "${appItem.appId}_${appItem.versionCode}")
        val cacheFile = File(offlineDir, "${appItem.appId}_${cacheVersionInfo}")
        // A cached package counts as present if a folder exists for either the item's versionCode
        // or the recorded version.
        if (version.exists() || cacheFile.exists()) {
            Logger.debug("AppLog", "H5Utils version code info cache version:$cacheVersionInfo  app version:${appItem.versionCode}")
            // compareTo ignores BigDecimal scale, so a recorded 1.0 and an item version 1.00 count
            // as equal and need no upgrade.
            if (cacheVersionInfo.compareTo(appItem.versionCode) == 0) {
                Logger.debug("AppLog", "H5Utils app item version code check not need upgrade")
                return Pair(Pair(true, false), cacheVersionInfo)
            }
            Logger.debug("AppLog", "H5Utils app item cache file need upgrade")
            // The upgrade runs in the repository scope without being awaited, so this call returns
            // right away and the old files stay in use meanwhile.
            if (downloadUpdate) {
                appRepositoryService?.appCoroutineScope?.launch {
                    downloadAppItem(appItem, true)
                }
            }
            // A recorded version of zero means nothing was saved yet, even though a folder for the
            // item's own versionCode exists. In that case the item's version is reported. Example:
            // recorded 0 and versionCode 3 with folder "id_3" present gives version 3.
            val currentCacheVersion = if (cacheVersionInfo.compareTo(BigDecimal(0)) == 0) {
                appItem.versionCode
            } else cacheVersionInfo
            return Pair(Pair(downloadUpdate, false), currentCacheVersion)
        }
        Logger.debug("AppLog", "H5Utils app item cache file not exist, start download")
        // No local folder exists, so the caller waits for a full download on the IO dispatcher.
        // The result is marked as freshly downloaded whether or not it succeeded.
        val result = withContext(Dispatchers.IO) {
            return@withContext downloadAppItem(appItem, downloadUpdate)
        }
        return Pair(Pair(result, true), appItem.versionCode)
    }

    suspend fun checkMicoAppCache(micoApp: MicoApp): Pair<Pair<Boolean, Boolean>, BigDecimal?> {
        if (micoApp.appId.isEmpty()) {
            return Pair(Pair(false, false), null)
        }
        // var, because a zero recorded version is replaced by the app's versionCode further down.
        var cacheVersionInfo = CacheVersionReader.getVersion(micoApp.appId)
        val version = File(offlineDir, "${micoApp.appId}_${micoApp.versionCode}")
        val cacheFile = File(offlineDir, "${micoApp.appId}_${cacheVersionInfo}")
        if (version.exists() || cacheFile.exists()) {
            Logger.debug("AppLog", "H5Utils cacheVersion:$cacheVersionInfo appVersion:${micoApp.versionCode}")
            if (cacheVersionInfo.compareTo(micoApp.versionCode) == 0) {
                Logger.debug("AppLog", "H5Utils app item version code check not need upgrade")
                return Pair(Pair(true, false), cacheVersionInfo)
            }
            Logger.debug("AppLog", "H5Utils app item cache file need upgrade")
            // 下载最新的版本
            appRepositoryService?.appCoroutineScope?.launch {
                downloadMicoApp(micoApp, true)
            }
            if (cacheVersionInfo.compareTo(BigDecimal(0)) == 0) {
                cacheVersionInfo = micoApp.versionCode
            }

            // The in-memory OfflinePackageCache entry is refreshed with the new app data, either
            // merged into the existing entry or converted fresh, while the disk upgrade is still
            // running.
            val existItem = OfflinePackageCache.getInstance().get(micoApp.appId)
            if (existItem != null) {
                val updateAppItem = existItem.mergeMicoApp(micoApp)
                OfflinePackageCache.getInstance().put(micoApp.appId, updateAppItem)
            } else {
                val appItem = micoApp.toAppItem()
                OfflinePackageCache.getInstance().put(micoApp.appId, appItem)
            }
            return Pair(Pair(true, false), cacheVersionInfo)

        }
        Logger.debug("AppLog", "H5Utils app item cache file not exist, start download")
        // The entry is stored before the download starts, so it exists even if the download later
        // fails.
        val appItem = micoApp.toAppItem()
        OfflinePackageCache.getInstance().put(micoApp.appId, appItem)

        val result = withContext(Dispatchers.IO) {
            return@withContext downloadMicoApp(micoApp)
        }
        return Pair(Pair(result, true), micoApp.versionCode)
    }

    /**
     * with(mutex) only exposes lock() and unlock(). Every early return below must call unlock()
     * itself, and only the part from the rename onward is covered by the finally block.
     */
    private suspend fun downloadAppItem(appItem: Bench.App.AppItem, isUpgrade: Boolean = false): Boolean = with(mutex) {
        lock()
        Logger.debug("AppLog", "H5Utils 当前下载=${appItem.appId}, url=${appItem.url}")
        // Before an upgrade, the current version folder is moved into backup so a failed download
        // can be restored.
        if (isUpgrade) {
            // 如果走到这里，而且当前存在I的话，需要走更新的备份逻辑
            val localVerisonInfo = CacheVersionReader.getVersion(appItem.appId ?: "")
            val versionDir = File("${offlineDir}/${appItem.appId}_${localVerisonInfo}")
            val backUpRoot = File(h5BackupDir)
            val backUpDir = File("${h5BackupDir}/${appItem.appId}_${localVerisonInfo}")
            if (!backUpRoot.exists()) backUpRoot.mkdirs()
            try {
                // 用于存放备份文件夹价
                val legacyFiles = mutableListOf<File>()
                backUpRoot.listFiles()?.forEach {
                    // Backups are matched by the name before the last "_", so ids that contain
                    // underscores still match. Example: "my_app_3" gives "my_app". Every older
                    // backup of the app is removed, leaving only the one about to be copied.
                    if (it.name.substringBeforeLast("_") == appItem.appId) {
                        legacyFiles.add(it)
                    }
                }
                legacyFiles.forEach {
                    it.deleteRecursively()
                }
                FileMover.copy(versionDir, backUpDir)
                if (versionDir.exists()) versionDir.deleteRecursively()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The url7zip address is preferred when it is non-empty, and url is used otherwise. A null
        // URL, a null download result or an exception all fall through to the run block below.
        val downloadFile = try {
            val downloadABUrl = appItem.url7zip
            val downloadUrl = if (downloadABUrl!=null && downloadABUrl.isNotEmpty()) {
                appItem.url7zip
            } else {
                appItem.url
            }
            downloadUrl?.let {
                FileDownloader.download(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: run {
            // Only this download-failure path restores the backup.
            if (isUpgrade) restoreBackup(appItem.appId ?: "")
            unlock()
            return false
        }

        val appName = appItem.appId ?: run {
            unlock()
            return false
        }
        val fileName = downloadFile.toString()
        // The extension is taken from the last "." in the downloaded file's full path. A path
        // without any dot aborts the install.
        val suffixes = fileName.lastIndexOf(".").let { if (it == -1) {
            unlock()
            return false
        } else it }

        try {
            val zipFile = withContext(Dispatchers.IO) {
                // The archive is renamed next to the download as "<appId>_<versionCode><ext>".
                // Example: appId "shop", version 3 and "x.zip" give "shop_3.zip". The rename's
                // boolean result is ignored.
                val zipFile = File(downloadFile.parentFile, "${appName}_${appItem.versionCode}${fileName.substring(suffixes)}")
                synchronized(H5CacheManager::class.java) { downloadFile.renameTo(zipFile) }
                return@withContext zipFile
            }
            // Any entry named by the bare appId is removed, along with an existing folder for the
            // target version, so the unzip starts from an empty destination.
            val target = File(offlineDir, appName)
            if (target.isDirectory) {
                if (target.exists()) target.deleteRecursively()
            } else {
                if (target.exists()) target.delete()
            }
            val unzipDir = File(offlineDir, "${appName}_${appItem.versionCode}")
            if (unzipDir.isDirectory) {
                if (unzipDir.exists()) unzipDir.deleteRecursively()
            } else {
                if (unzipDir.exists()) unzipDir.delete()
            }
            val result = try {
                // The version is saved only when the unzip succeeds. After a failed unzip, the
                // recorded version still points at the backed-up folder.
                val unzipResult = unzipFile(zipFile, unzipDir)
                Log.d("H5Utils", "unzip file  ${if (unzipResult) "success" else "error"} [" + appName + "]  path: " + appItem.url)
                if (unzipResult) CacheVersionReader.saveVersion(appName, appItem.versionCode)
                Log.d("H5Utils", "download file path:${zipFile.path}")
                Log.d("H5Utils", "download file name:${zipFile.name}")
                // The archive is deleted whether or not the unzip succeeded.
                zipFile.delete()
                unzipResult
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            return result
        } finally {
            unlock()
        }
    }

    /**
     * Same steps as downloadAppItem, using downloadUrl as the fallback address. The appId is
     * non-null here, so no id check is needed. Unzip exceptions are swallowed without printing.
     */
    private suspend fun downloadMicoApp(app: MicoApp, isUpgrade: Boolean = false): Boolean = with(mutex) {
        lock()
        if (isUpgrade) {
            // 如果走到这里，而且当前存在I的话，需要走更新的备份逻辑
            val localVerisonInfo = CacheVersionReader.getVersion(app.appId)
            val versionDir = File("${offlineDir}/${app.appId}_${localVerisonInfo}")
            val backUpRoot = File(h5BackupDir)
            val backUpDir = File("${h5BackupDir}/${app.appId}_${localVerisonInfo}")
            if (!backUpRoot.exists()) backUpRoot.mkdirs()
            try {
                // 用于存放备份文件夹价
                val legacyFiles = mutableListOf<File>()
                backUpRoot.listFiles()?.forEach {
                    if (it.name.substringBeforeLast("_") == app.appId) {
                        legacyFiles.add(it)
                    }
                }
                legacyFiles.forEach {
                    it.deleteRecursively()
                }
                FileMover.copy(versionDir, backUpDir)
                if (versionDir.exists()) versionDir.deleteRecursively()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val downloadFile = try {
            val downloadABUrl = app.url7zip
            val downloadUrl = if (downloadABUrl != null && downloadABUrl.isNotEmpty()) {
                app.url7zip
            } else {
                app.downloadUrl
            }
            downloadUrl?.let {
                FileDownloader.download(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: run {
            if (isUpgrade) restoreBackup(app.appId)
            unlock()
            return false
        }
        val appName = app.appId
        val fileName = downloadFile.toString()
        val suffixes = fileName.lastIndexOf(".").let { if (it == -1) {
            unlock()
            return false
        } else it }
        try {
            val zipFile = withContext(Dispatchers.IO) {
                val zipFile = File(downloadFile.parentFile, "${appName}_${app.versionCode}${fileName.substring(suffixes)}")
                synchronized(H5CacheManager::class.java) { downloadFile.renameTo(zipFile) }
                return@withContext zipFile
            }
            val target = File(offlineDir, appName)
            if (target.isDirectory) {
                if (target.exists()) target.deleteRecursively()
            } else {
                if (target.exists()) target.delete()
            }
            val unzipDir = File(offlineDir, "${appName}_${app.versionCode}")
            if (unzipDir.isDirectory) {
                if (unzipDir.exists()) unzipDir.deleteRecursively()
            } else {
                if (unzipDir.exists()) unzipDir.delete()
            }
            val result = try {
                val unzipResult = unzipFile(zipFile, unzipDir)
                if (unzipResult) CacheVersionReader.saveVersion(appName, app.versionCode)
                Log.d("h5App", "download file path:${zipFile.path}")
                Log.d("h5App", "download file name:${zipFile.name}")
                zipFile.delete()
                unzipResult
            } catch (e: Exception) {
                false
            }
            return result
        } finally {
            unlock()
        }
    }

    /**
     * The destination is passed to UnzipUtils as a path string, and its boolean result is returned
     * unchanged.
     */
    private suspend fun unzipFile(source: File, dest: File): Boolean = UnzipUtils.unzip(source, dest.path)

    /**
     * 检查H5应用是否已经过缓存
     *
     * @param appId 应用的唯一标识符，用于定位缓存版本
     * @return 如果应用已缓存且缓存有效，则返回true；否则返回false
     */
    fun hasCachedVersion(appId:String): Boolean {
        // 检查应用IE是否为空，为空则直接返回false
        if (appId.isEmpty()) {
            return false
        }
        // 检查应用缓存的版本号是否为0，为0则视为无有效缓存
        val cacheVersion = CacheVersionReader.getVersion(appId)
        // compareTo is used instead of equals, so a stored zero at any scale, such as 0.00, also
        // counts as having no cache.
        if (cacheVersion.compareTo(BigDecimal.ZERO) == 0) {
            return false
        }
        // 检查应用适配的版本端是否存在，存在则视为有有效缓存，返回true
        val fileDir = File(offlineDir, "${appId}_$cacheVersion")
        return fileDir.exists()
    }

    /**
     * The version in checkAppItemCache's result is dropped. The map reports the item's own
     * versionCode, with allowOpen and clearCache taken from the inner pair. With needDownload
     * true, an outdated cache is reported as openable while the upgrade runs in the background.
     */
    suspend fun buildCacheInfo(app: Bench.App.AppItem, needDownload: Boolean = false): Map<String, Any?> {
        val cacheResult = checkAppItemCache(app, needDownload)
        return mutableMapOf(
            "allowOpen" to cacheResult.first.first,
            "clearCache" to cacheResult.first.second,
            "domain" to app.domain,
            "versionCode" to app.versionCode,
            "type" to app.type
        )
    }
}
