package cn.obbenix.manager.utils

import android.util.Base64
import com.zenletor.core.http.HttpResponse
import com.zenletor.core.http.NetworkHelper
import com.zenletor.core.http.get
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import java.io.File
import java.util.UUID

/**
 * Puts files in the object store under a directory; the store answers with the object's address.
 */
object OssUtil {

    open class SimpleUploadCallback {
        open fun onSuccess(objectKey: String, url: String) {}
        open fun onFail(msg: String) {}
    }

    private interface OssService {
        @FormUrlEncoded
        @POST("oss/upload")
        suspend fun upload(@Field("objectKey") objectKey: String, @Field("data") data: String): HttpResponse<String>
    }

    /** Uploads the file at [path] in the background; [callback] is called on that thread. */
    fun uploadImage(path: String, ossDir: String, callback: SimpleUploadCallback) {
        CoroutineScope(Dispatchers.IO).launch {
            val objectKey = "$ossDir/${UUID.randomUUID()}.${File(path).extension.ifEmpty { "jpg" }}"
            runCatching {
                val data = Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP)
                NetworkHelper.default.create(OssService::class.java).upload(objectKey, data).get()
            }.onSuccess { callback.onSuccess(objectKey, it) }
                .onFailure { callback.onFail(it.message ?: "上传失败") }
        }
    }
}
