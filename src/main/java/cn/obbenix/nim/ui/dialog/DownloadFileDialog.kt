package cn.obbenix.nim.ui.dialog

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cn.obbenix.ui.dialogs.showCommDialog
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o4.FileOpener
import okhttp3.OkHttpClient
import okhttp3.Request
import utils.ToastUtils

/** Asks to download a message's file; once downloaded it opens. */
object DownloadFileDialog {
    fun show(activity: Activity, attachment: FileAttachment) {
        activity.showCommDialog {
            title("下载文件")
            content(attachment.displayName.orEmpty())
            negativeButton()
            positiveButton("下载") {
                (activity as LifecycleOwner).lifecycleScope.launch {
                    val done = withContext(Dispatchers.IO) {
                        runCatching {
                            val file = FileOpener.fileOf(activity, attachment).apply { parentFile?.mkdirs() }
                            OkHttpClient().newCall(Request.Builder().url(attachment.url!!).build()).execute().use { check(it.isSuccessful); file.writeBytes(it.body!!.bytes()) }
                        }.isSuccess
                    }
                    if (!done || !FileOpener.openIfDownloaded(activity, attachment)) ToastUtils.show(activity, "下载失败")
                }
            }
        }
    }
}
