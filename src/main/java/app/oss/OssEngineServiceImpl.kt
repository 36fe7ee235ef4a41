/*
 * Implements OssEngineService by passing each call, arguments and progress callback included,
 * straight to the matching MockStreamSource method and returning its result unchanged, so uploads
 * behave exactly as that source does.
 */
package app.oss

import cn.obbenix.im.utils.MockStreamSource
import cn.obbenix.oss_services.OssEngineService
import java.io.IOException

class OssEngineServiceImpl : OssEngineService {
    override suspend fun uploadImage(
        path: String,
        ossPath: String?,
        onProgress: (Int) -> Unit
    ): String? {
        return MockStreamSource.uploadImage(path, ossPath, onProgress)
    }

    /**
     * The annotation lets Java callers catch IOException from uploadFile as a checked exception.
     */
    @Throws(IOException::class)
    override suspend fun uploadFile(
        path: String?,
        ossPath: String?,
        bytes: ByteArray?,
        extension: String?,
        onProgress: (Int) -> Unit
    ): String? {
        return MockStreamSource.uploadFile(path, ossPath, bytes, extension, onProgress)
    }

    override suspend fun uploadImages(
        path: List<String>,
        ossPath: String?
    ): List<String>? {
        return MockStreamSource.uploadImages(path,ossPath)
    }

    /**
     * Two overloads share this name: this one takes a list and returns a list, the next takes one
     * path and returns one result.
     */
    override suspend fun uploadImagesToJpeg(path: List<String>, ossPath: String?): List<String>? {
        return MockStreamSource.uploadImagesToJpeg(path,ossPath)
    }

    override suspend fun uploadImagesToJpeg(path: String, ossPath: String?): String? {
        return MockStreamSource.uploadImagesToJpeg(path,ossPath)
    }
}
