package cn.obbenix.applets.work

import android.content.Context
import java.io.File

/** The workbench's local cache: the H5 applets' offline packages. */
class WorkCacheManager private constructor() {
    fun clear(context: Context) {
        File(context.filesDir, "h5").deleteRecursively()
    }

    companion object {
        private val instance = WorkCacheManager()

        fun getInstance() = instance
    }
}
