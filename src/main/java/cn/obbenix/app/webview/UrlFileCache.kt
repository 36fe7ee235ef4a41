/*
 * Keeps an in-memory map from URL to a local file path; a later put for the same URL replaces the
 * path.
 */
package cn.obbenix.app.webview

import java.io.File
import java.util.concurrent.ConcurrentHashMap

object UrlFileCache {
    private val pathMap = ConcurrentHashMap<String, String>()

    fun getFile(url: String): File? {
        val path = pathMap[url]
        return if(path != null) {
            val file = File(path)
            // A path whose file was deleted yields null but stays in the map.
            if(file.exists()) {
                file
            } else {
                null
            }
        } else {
            null
        }
    }

    fun putFilePath(url: String, filePath: String) {
        synchronized(pathMap) {
            pathMap[url] = filePath
        }
    }
}
