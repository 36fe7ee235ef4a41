package o4

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import java.io.File

/** Opens a message's file once it is downloaded (kept under the cache's im_files by its name). */
object FileOpener {
    fun fileOf(context: Context, attachment: FileAttachment) = File(context.cacheDir, "im_files/${attachment.displayName ?: attachment.url.hashCode()}")

    /** True when the file was there and a viewer was asked to open it, through the app's file provider. */
    fun openIfDownloaded(context: Context, attachment: FileAttachment): Boolean {
        val file = fileOf(context, attachment)
        if (!file.exists()) return false
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileProvider", file)
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION))
        return true
    }
}
