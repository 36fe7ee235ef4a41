package download

import com.zenletor.core.BaseApp
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request

object FileDownloader {
    private val client = OkHttpClient()

    /** Downloads [url] to the app's files, named as its last path segment. */
    fun download(url: String): File {
        val file = File(BaseApp.instance.filesDir, "download/" + url.substringBefore("?").substringAfterLast("/")).apply { parentFile?.mkdirs() }
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) error("HTTP ${response.code}")
            file.outputStream().use { response.body!!.byteStream().copyTo(it) }
        }
        return file
    }
}
