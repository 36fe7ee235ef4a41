/*
 * Writes a file by passing a buffered stream to a compress callback and returning the callback's
 * result.
 */
package cn.obbenix.smart_robot.ui.weights

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

internal class CompressedFileWriter(
    private val openOutputStream: (File) -> OutputStream = { file -> FileOutputStream(file) }
) {
    fun writeCompressed(outputFile: File, compress: (OutputStream) -> Boolean): Boolean {
        // use flushes and closes the stream even if compress throws.
        return openOutputStream(outputFile).buffered().use { stream ->
            compress(stream)
        }
    }
}
