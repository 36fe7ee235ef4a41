package utils

import android.graphics.Bitmap
import java.io.File

object FileSaveUtil {
    /** Saves [bitmap] as a JPEG named by the time into [dir]; returns the file. */
    fun save(bitmap: Bitmap, dir: String): File {
        val file = File(dir, "${System.currentTimeMillis()}.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }
}
