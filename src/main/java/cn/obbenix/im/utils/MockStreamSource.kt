package cn.obbenix.im.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.zenletor.core.http.HttpResponse
import com.zenletor.core.http.NetworkHelper
import com.zenletor.core.http.get
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Puts files in the object store under a directory (`oss/upload`, as [cn.obbenix.manager.utils.OssUtil]
 * sends them); each upload answers the object's URL.
 */
object MockStreamSource {

    private interface OssApi {
        @FormUrlEncoded
        @POST("oss/upload")
        suspend fun upload(@Field("objectKey") objectKey: String, @Field("data") data: String): HttpResponse<String>
    }

    suspend fun uploadFile(path: String?, ossPath: String?, bytes: ByteArray?, extension: String?, onProgress: (Int) -> Unit): String? {
        val data = bytes ?: path?.let { File(it).readBytes() } ?: return null
        val ext = extension ?: path?.let { File(it).extension }.orEmpty().ifEmpty { "jpg" }
        onProgress(0)
        return NetworkHelper.default.create(OssApi::class.java)
            .upload("${ossPath ?: "app"}/${UUID.randomUUID()}.$ext", Base64.encodeToString(data, Base64.NO_WRAP)).get()
            .also { onProgress(100) }
    }

    suspend fun uploadImage(path: String, ossPath: String?, onProgress: (Int) -> Unit) = uploadFile(path, ossPath, null, null, onProgress)

    suspend fun uploadImages(path: List<String>, ossPath: String?): List<String> = path.mapNotNull { uploadImage(it, ossPath) {} }

    suspend fun uploadImagesToJpeg(path: List<String>, ossPath: String?): List<String> = path.mapNotNull { uploadImagesToJpeg(it, ossPath) }

    /** The image re-encoded as JPEG first; a file that is no image is not uploaded. */
    suspend fun uploadImagesToJpeg(path: String, ossPath: String?): String? {
        val bitmap = BitmapFactory.decodeFile(path) ?: return null
        val out = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return uploadFile(null, ossPath, out.toByteArray(), "jpg") {}
    }
}
