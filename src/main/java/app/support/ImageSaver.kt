/*
 * Writes a Bitmap as a PNG into the cache folder image_saver and, if asked, copies that file into
 * the shared Pictures collection through MediaStore. saveBitmap drives the flow: it prunes cache
 * files older than a day, builds a .png name, compresses into a timestamp-prefixed cache file,
 * then hands it to saveToGallery. On failure the cache file is deleted and an empty string is
 * returned, so callers must treat "" as failure.
 */
package app.support

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import java.io.File
import java.io.FileOutputStream

object ImageSaver {
    /**
     * 删除过期的文件（默认 1 天）
     * @param context 上下文
     */
    private fun deleteExpiredFiles(context: Context) {
        // 24 小时
        val retentionTime = 1000 * 60 * 60 * 24L
        val currentTime = System.currentTimeMillis()
        val dir = File(context.cacheDir, "image_saver")

        if (!dir.isDirectory) {
            return
        }

        // listFiles returns null when the folder cannot be read, which skips the loop.
        dir.listFiles()?.forEach {
            // The limit is 86,400,000 ms; a file last modified 25 hours ago is 90,000,000 ms old,
            // exceeds it and is deleted.
            if (currentTime - it.lastModified() > retentionTime) {
                runCatching { it.delete() }
            }
        }
    }

    /**
     * 构建包含 PNG 后缀的安全文件名
     */
    private fun buildFileName(fileName: String?): String {
        // Keeps only the last path segment and forces a .png suffix: a/b/photo.jpg becomes
        // photo.png, noext becomes noext.png, and null, dir/ or .png fall back to a millisecond
        // timestamp name.
        val originName = (fileName ?: "${System.currentTimeMillis()}.png")
            .substringAfterLast(File.separatorChar)
            .ifEmpty { "${System.currentTimeMillis()}.png" }
        val nameWithoutExtension = originName.substringBeforeLast('.', originName)
            .ifEmpty { System.currentTimeMillis().toString() }
        return "$nameWithoutExtension.png"
    }

    private fun saveToGallery(context: Context, cacheFile: File, displayName: String): Boolean {
        val resolver = context.contentResolver
        var insertedUri: Uri? = null

        return try {
            val finalDisplayName = uniqueDisplayName(displayName)
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, finalDisplayName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                // From Android Q the row goes into Pictures by relative path and stays pending,
                // hidden from other apps, until the bytes are written; older versions need an
                // explicit file path under the public Pictures folder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    put(MediaStore.Images.Media.IS_PENDING, 1)
                } else {
                    val picturesDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    )
                    if (!picturesDir.exists()) {
                        picturesDir.mkdirs()
                    }
                    put(MediaStore.Images.Media.DATA, File(picturesDir, finalDisplayName).absolutePath)
                }
            }

            // A null insert returns false with nothing to clean up; every later failure deletes
            // the inserted row so no empty gallery entry remains.
            insertedUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?: return false

            val outputStream = resolver.openOutputStream(insertedUri) ?: run {
                resolver.delete(insertedUri, null, null)
                return false
            }

            outputStream.use { out ->
                cacheFile.inputStream().use { input ->
                    input.copyTo(out)
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Cleared first so the update sends only IS_PENDING = 0, publishing the finished
                // image; an update that touches no rows counts as failure.
                values.clear()
                values.put(MediaStore.Images.Media.IS_PENDING, 0)
                val updated = resolver.update(insertedUri, values, null, null)
                if (updated <= 0) {
                    resolver.delete(insertedUri, null, null)
                    return false
                }
            }

            true
        } catch (e: Exception) {
            insertedUri?.let { uri -> runCatching { resolver.delete(uri, null, null) } }
            e.printStackTrace()
            false
        }
    }

    /**
     * 将图片保存到缓存目录并写入公开图片目录
     *
     * @param bitmap Bitmap
     * @param context 上下文
     * @param fileName 文件名
     * @param saveToGallery 是否添加到系统相册
     * @return 缓存文件绝对路径
     */
    fun saveBitmap(
        bitmap: Bitmap,
        context: Context,
        fileName: String? = "${System.currentTimeMillis()}.png",
        saveToGallery: Boolean = true
    ): String {
        deleteExpiredFiles(context)

        val safeName = buildFileName(fileName)
        // The timestamp prefix keeps repeated saves with the same name apart in the cache, while
        // the gallery receives safeName without it.
        val cacheFileName = "${System.currentTimeMillis()}_$safeName"
        val cacheFile = File(File(context.cacheDir, "image_saver"), cacheFileName)
        cacheFile.parentFile?.mkdirs()

        return try {
            FileOutputStream(cacheFile).use { fileOutputStream ->
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                    cacheFile.delete()
                    return ""
                }
            }

            // After a successful gallery save the cache copy is kept and left for a later
            // deleteExpiredFiles run to remove.
            if (!saveToGallery) {
                return cacheFile.absolutePath
            }

            if (!this.saveToGallery(context, cacheFile, safeName)) {
                cacheFile.delete()
                return ""
            }

            cacheFile.absolutePath
        } catch (e: Exception) {
            cacheFile.delete()
            e.printStackTrace()
            ""
        }
    }

    private fun uniqueDisplayName(displayName: String): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return displayName
        }

        val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val nameWithoutExtension = displayName.substringBeforeLast('.', displayName)
        val extension = displayName.substringAfterLast('.', "png")
        var finalName = displayName
        var index = 1
        // Before Q, taken names get a numbered suffix: with cat.png and cat(1).png present, the
        // loop returns cat(2).png.
        while (File(picturesDir, finalName).exists()) {
            finalName = "$nameWithoutExtension($index).$extension"
            index++
        }
        return finalName
    }

}
