/*
 * Downloads files on the IO dispatcher through FileDownloader, then hands APKs to the system
 * installer or a URL to a viewer. downloadApps builds a cache path and delegates to download,
 * which reports progress and turns any exception into a logged null.
 */
package cn.obbenix.manager.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import cn.obbenix.manager.App
import com.zenletor.core.utils.JLog
import download.FileDownloader
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun String.downloadApps(): File? =
    download("${App.instance.cacheDir?.path}/apps${substring(lastIndexOf("/"), length)}") { _, _, _ -> }

fun Context.installApk(apk: File) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.action = Intent.ACTION_VIEW
    // Needed because the receiver may be a non-Activity Context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    // From Android N, a content Uri under authority packageName + ".fileProvider" replaces the
    // file Uri.
    val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        FileProvider.getUriForFile(
            this,
            packageName + ".fileProvider",
            apk
        ) //通过FileProvider创建一个content类型的Uri
    } else {
        Uri.fromFile(apk)
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // Lets the installer read the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    intent.setDataAndType(uri, "application/vnd.android.package-archive")
    startActivity(intent)
}

fun Activity.openBrowserUpdate(apkUrl: String) {
    val intent = Intent()
    intent.action = Intent.ACTION_VIEW
    intent.data = Uri.parse(apkUrl)
    startActivity(intent)
}

suspend fun String.download(
    path: String,
    action: (currentSize: Long, totalSize: Long, progress: Float) -> Unit
): File? = withContext(Dispatchers.IO) {
    try {
        // Progress is downloaded/total as a float, so 512 of 2048 gives 0.25.
        FileDownloader.download(this@download, File(path)) { downloaded, total ->
            action(downloaded, total, downloaded.toFloat() / total)
        }
    } catch (e: Exception) {
        // Errors are logged and the caller gets null.
        JLog.e(e.toString())
        null
    }
}
