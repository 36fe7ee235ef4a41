package cn.obbenix.manager.utils

import android.content.Context
import android.os.Looper
import android.text.format.Formatter
import com.bumptech.glide.Glide
import java.io.File

/** Glide's image cache: its size on disk, and clearing it (memory and disk). */
class GlideCacheUtil private constructor() {

    /** The size of Glide's disk cache, formatted for display. */
    fun getCacheSize(context: Context): String =
        Formatter.formatFileSize(context, Glide.getPhotoCacheDir(context)?.let(::sizeOf) ?: 0L)

    /** Clears the memory cache here and the disk cache off the main thread, as Glide requires. */
    fun clearImageAllCache(context: Context) {
        val glide = Glide.get(context)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            glide.clearMemory()
            Thread { glide.clearDiskCache() }.start()
        } else {
            glide.clearDiskCache()
        }
    }

    private fun sizeOf(file: File): Long = if (file.isDirectory) file.listFiles().orEmpty().sumOf { sizeOf(it) } else file.length()

    companion object {
        private val instance = GlideCacheUtil()

        @JvmStatic
        fun getInstance() = instance
    }
}
