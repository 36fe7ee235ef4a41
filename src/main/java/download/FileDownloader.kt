package download

import com.zenletor.core.BaseApp
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request

object FileDownloader {
    private val client = OkHttpClient()

    /** Downloads [url] to [file], by default to the app's files named as its last path segment. */
    fun download(url: String, file: File = File(BaseApp.instance.filesDir, "download/" + url.substringBefore("?").substringAfterLast("/"))): File {
        file.parentFile?.mkdirs()
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) error("HTTP ${response.code}")
            file.outputStream().use { response.body!!.byteStream().copyTo(it) }
        }
        return file
    }
}
