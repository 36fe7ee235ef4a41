package cn.obbenix.startup.utils

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** Clears the app's own data before the environment switch restarts it. */
object DataCleaner {
    /** Deletes the caches, databases, files and settings; a debugger's settings stay. */
    suspend fun clear(context: Context, isDebugger: Boolean) = withContext(Dispatchers.IO) {
        val dataDir = context.cacheDir.parentFile ?: return@withContext
        listOf(context.cacheDir, context.filesDir, File(dataDir, "databases")).forEach { dir ->
            dir.listFiles()?.forEach { it.deleteRecursively() }
        }
        if (!isDebugger) {
            File(dataDir, "shared_prefs").listFiles()?.forEach { context.getSharedPreferences(it.nameWithoutExtension, Context.MODE_PRIVATE).edit().clear().commit() }
        }
    }
}
