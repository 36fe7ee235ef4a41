package cn.obbenix.manager.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import cn.obbenix.manager.App
import com.duff.download.okdownload.LiteDownload
import com.duff.download.okdownload.OkDownload
import com.duff.download.okdownload.interfaces.LiteDownloadListener
import com.duff.download.okdownload.interfaces.OnDownloadListener
import com.zenletor.core.utils.JLog
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun String.downloadApps(): File? {
    return suspendCancellableCoroutine { cont ->
        cont.invokeOnCancellation {
            it?.printStackTrace()
        }
        LiteDownload.download(
            this,
            "${App.instance.cacheDir?.path}/apps${substring(lastIndexOf("/"), length)}",
            object : LiteDownloadListener {

                override fun onSuccess(file: File) {
                    cont.resume(file)
                }

                override fun onError(e: Exception) {
                    JLog.e(e.toString())
                    cont.resume(null)
                }

            })
    }
}

fun Context.installApk(apk: File) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.action = Intent.ACTION_VIEW
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.addCategory(Intent.CATEGORY_DEFAULT)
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
): File? {
    return suspendCancellableCoroutine { cont ->
        cont.invokeOnCancellation {
            it?.printStackTrace()
        }
        OkDownload.download(this, path, object : OnDownloadListener {
            override fun onSuccess(url: String, file: File) {
                cont.resume(file)
            }

            override fun onError(url: String, e: Exception) {
                JLog.e(e.toString())
                cont.resume(null)
            }

            override fun onStart(url: String) {
                //暂无实现
            }

            override fun onProgress(
                url: String,
                downloaded: Long,
                total: Long,
                filePath: File
            ) {
                    action(downloaded, total, downloaded.toFloat() / total)
            }

        })
    }
}
