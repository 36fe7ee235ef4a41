package k6

import l6.LogEntry
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.util.concurrent.ConcurrentLinkedDeque

object AiStreamRepository {

    /**
     * The debug kit's HTTP log: each call through the app's OkHttp clients (Pandora's interceptor,
     * which every client carries, passes it here), oldest first; the HTTP log kit lists it.
     */
    class StreamEventListener private constructor() : Interceptor {
        private val logs = ConcurrentLinkedDeque<LogEntry>()

        fun logs(): ConcurrentLinkedDeque<LogEntry> = logs

        fun clear() = logs.clear()

        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val body = request.body?.takeIf { !it.isOneShot() && !it.isDuplex() }?.let { Buffer().also(it::writeTo).readUtf8() }
            val response = chain.proceed(request)
            // An event stream is read as it comes: its body is not kept.
            val answer = if (response.body?.contentType()?.subtype == "event-stream") null else response.peekBody(MAX_BODY).string()
            logs.addLast(LogEntry(System.currentTimeMillis(), request.method, request.url.toString(), request.headers.toList(), body, response.code, answer))
            while (logs.size > MAX_LOGS) logs.pollFirst()
            return response
        }

        companion object {
            private const val MAX_LOGS = 200
            private const val MAX_BODY = 64L * 1024
            private val instance = StreamEventListener()

            @JvmStatic
            fun get(): StreamEventListener = instance
        }
    }
}
