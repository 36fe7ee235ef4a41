package cn.obbenix.oss_services

import androidx.annotation.Keep

@Keep
interface OssEngineService {
    /** Each upload returns the uploaded file's URL (a list for several files), or null. */
    suspend fun uploadImage(path: String, ossPath: String?, onProgress: (Int) -> Unit): String?
    suspend fun uploadFile(path: String?, ossPath: String?, bytes: ByteArray?, extension: String?, onProgress: (Int) -> Unit): String?
    suspend fun uploadImages(path: List<String>, ossPath: String?): List<String>?
    suspend fun uploadImagesToJpeg(path: List<String>, ossPath: String?): List<String>?
    suspend fun uploadImagesToJpeg(path: String, ossPath: String?): String?
}
