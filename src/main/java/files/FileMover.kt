package files

import java.io.File

object FileMover {
    fun copy(from: File, to: File) {
        if (from.exists()) from.copyRecursively(to, true)
    }
}
