package cn.obbenix.applets.utils

import java.io.File
import java.util.zip.ZipFile

object UnzipUtils {
    /** Unpacks [source] into [dest]; false when it is no zip. */
    fun unzip(source: File, dest: String): Boolean = runCatching {
        ZipFile(source).use { zip ->
            zip.entries().asSequence().forEach { e ->
                val out = File(dest, e.name)
                if (out.canonicalPath != File(dest).canonicalPath && !out.canonicalPath.startsWith(File(dest).canonicalPath + File.separator)) return@forEach
                if (e.isDirectory) out.mkdirs() else {
                    out.parentFile?.mkdirs()
                    zip.getInputStream(e).use { i -> out.outputStream().use { i.copyTo(it) } }
                }
            }
        }
    }.isSuccess
}
