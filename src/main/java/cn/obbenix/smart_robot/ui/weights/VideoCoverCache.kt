/*
 * Keeps one JPEG cover per video URL in a directory, named by the SHA-256 hex of the URL. A cover
 * is first written to the path from getPendingFile, which clears any leftover file there.
 * commitPendingFile then validates the pending file and moves it onto the final name.
 * getCachedFile returns only files that pass isValid and deletes any invalid file it finds.
 */
package cn.obbenix.smart_robot.ui.weights

import java.io.File
import java.security.MessageDigest

class VideoCoverCache(
    private val directory: File,
    private val isValid: (File) -> Boolean,
    private val moveFile: (source: File, target: File) -> Boolean = { source, target ->
        source.renameTo(target)
    }
) {
    fun getCoverFile(videoUrl: String): File {
        return File(directory, "${hashUrl(videoUrl)}.jpg")
    }

    fun getCachedFile(videoUrl: String): File? {
        val file = getCoverFile(videoUrl)
        return if (isValid(file)) {
            file
        } else {
            file.takeIf { it.exists() }?.delete()
            null
        }
    }

    fun getPendingFile(videoUrl: String): File {
        val file = File(directory, "${hashUrl(videoUrl)}.pending.jpg")
        if (file.exists()) {
            file.delete()
        }
        return file
    }

    // Returns null, after deleting the pending file, when the pending file is invalid, when an old
    // cover cannot be deleted or when the move fails; a cover that is already valid wins and the
    // pending file is discarded.
    fun commitPendingFile(videoUrl: String, pendingFile: File): File? {
        if (!isValid(pendingFile)) {
            pendingFile.delete()
            return null
        }
        getCachedFile(videoUrl)?.let { cached ->
            pendingFile.delete()
            return cached
        }

        val coverFile = getCoverFile(videoUrl)
        if (coverFile.exists() && !coverFile.delete()) {
            pendingFile.delete()
            return null
        }
        if (!moveFile(pendingFile, coverFile)) {
            pendingFile.delete()
            return null
        }
        if (!isValid(coverFile)) {
            coverFile.delete()
            return null
        }
        return coverFile
    }

    // Produces 64 lowercase hex characters, two per digest byte, masked to 0..255 so negative
    // bytes do not print as ffffff-prefixed values.
    private fun hashUrl(videoUrl: String): String {
        return MessageDigest.getInstance("SHA-256")
            .digest(videoUrl.toByteArray(Charsets.UTF_8))
            .joinToString("") { byte -> "%02x".format(byte.toInt() and 0xff) }
    }
}
