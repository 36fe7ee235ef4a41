/*
 * Finds or creates a cached cover image for a video URL. The synchronous path only reads the disk
 * cache. The suspend path runs on the IO dispatcher and hands a cache lookup and a frame
 * extraction to a fetcher shared by all instances. The extraction writes to a pending file that is
 * committed only on success.
 */
package cn.obbenix.smart_robot.ui.weights

import android.content.Context
import android.graphics.BitmapFactory
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoCoverExtractor(
    private val extractionStrategy: VideoFrameExtractor = VideoFrameExtractorFactory.create()
) {
    fun getCoverPath(context: Context, videoUrl: String): String? {
        val diskCache = getDiskCache(context) ?: return null
        return diskCache.getCachedFile(videoUrl)?.absolutePath
    }

    suspend fun getCoverPathAsync(context: Context, videoUrl: String): String? = withContext(Dispatchers.IO) {
        val diskCache = getDiskCache(context) ?: return@withContext null
        fetcher.getOrCompute(
            findCached = { diskCache.getCachedFile(videoUrl)?.absolutePath }
        ) {
            val outputFile = diskCache.getPendingFile(videoUrl)
            val frameExtracted = runCatching {
                extractionStrategy.extractFrame(videoUrl, outputFile)
            }.getOrDefault(false)
            if (!frameExtracted) {
                // A failed or throwing extraction deletes the partial pending file and yields
                // null.
                outputFile.delete()
                return@getOrCompute null
            }

            diskCache.commitPendingFile(videoUrl, outputFile)?.absolutePath
        }
    }

    private fun getDiskCache(context: Context): VideoCoverCache? {
        val cacheRoot = File(context.cacheDir, "smart_robot_video_covers")
        // The second exists check covers the directory being created by another caller between the
        // first check and mkdirs.
        if (!cacheRoot.exists() && !cacheRoot.mkdirs() && !cacheRoot.exists()) return null
        return VideoCoverCache(cacheRoot, ::isValidImage)
    }

    // Decodes only the bounds to check that the cached file is a readable image
    private fun isValidImage(file: File): Boolean {
        if (!file.isFile || file.length() <= 0L) return false

        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(file.absolutePath, options)
        // With inJustDecodeBounds, decodeFile allocates no pixels and only fills outWidth and
        // outHeight, which are positive only when the image header decodes.
        return options.outWidth > 0 && options.outHeight > 0
    }

    private companion object {
        /**
         * Shared across instances, so every extractor routes its requests through one fetcher.
         */
        val fetcher = SuspendCoverCache()
    }
}
