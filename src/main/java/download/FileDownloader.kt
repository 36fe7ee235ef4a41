package download

import com.zenletor.core.BaseApp
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request

object FileDownloader {
    private val client = OkHttpClient()

    /** Downloads [url] to [file], by default to the app's files named as its last path segment; [progress] hears the bytes so far and the total. */
    fun download(url: String, file: File = File(BaseApp.instance.filesDir, "download/" + url.substringBefore("?").substringAfterLast("/")), progress: (Long, Long) -> Unit = { _, _ -> }): File {
        file.parentFile?.mkdirs()
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) error("HTTP ${response.code}")
            val body = response.body!!
            file.outputStream().use { out ->
                val input = body.byteStream()
                val buffer = ByteArray(8192)
                var done = 0L
                while (true) {
                    val n = input.read(buffer).takeIf { it >= 0 } ?: break
                    out.write(buffer, 0, n)
                    done += n
                    progress(done, body.contentLength())
                }
            }
        }
        return file
    }
}
