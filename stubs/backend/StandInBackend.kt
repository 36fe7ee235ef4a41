/*
 * Stand-in for the app's own back-end, which can't be had here. An HTTP server on 127.0.0.1 that
 * serves the API paths the app's jobs call (each registered with [StandInBackend.route]), keeps in
 * memory what it is sent and answers from that, in the back-end's envelope {code, message, data}
 * (a handler's ByteArray, an object's bytes, is sent as it is).
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

object StandInBackend {

    /** One request: its query parameters, JSON (or form) body and headers (a parameter may come in any). */
    class Call(val method: String, val path: String, val query: Map<String, String>, val body: JsonObject, val token: String?, val headers: com.sun.net.httpserver.Headers? = null) {
        fun param(name: String): String? = query[name] ?: body.get(name)?.takeIf { !it.isJsonNull }?.asString ?: headers?.getFirst(name)
    }

    /** Thrown by a handler to answer with a failure code and message. */
    class Failure(val code: Int, message: String, val data: Any? = null) : Exception(message)

    /** A handler's answer sent as text/event-stream: each event's data is one envelope of [events]. */
    class Stream(val events: List<Any?>)

    const val OK = 200

    private val gson = Gson()
    private val routes = ConcurrentHashMap<String, (Call) -> Any?>()
    private var server: HttpServer? = null

    /** What the back-end keeps, by collection name. */
    val store = ConcurrentHashMap<String, MutableList<MutableMap<String, Any?>>>()

    fun collection(name: String): MutableList<MutableMap<String, Any?>> = store.getOrPut(name) { java.util.Collections.synchronizedList(mutableListOf()) }

    fun route(method: String, path: String, handler: (Call) -> Any?) {
        routes["$method $path"] = handler
    }

    private fun registerAll() {
        AuthRoutes.register()
        VerifyRoutes.register()
        OrgRoutes.register()
        TeamCategoryRoutes.register()
        HomeRoutes.register()
        JobRoutes.register()
        FrameRoutes.register()
        AppletRoutes.register()
        CommunityRoutes.register()
        PostDetailRoutes.register()
        CommunityPublishRoutes.register()
        ImRoutes.register()
        UserRoutes.register()
        LabourRoutes.register()
        LbsRoutes.register()
        AssistantRoutes.register()
        ManagerRoutes.register()
        RemoteAssistRoutes.register()
        DebugRoutes.register()
    }

    /** Starts the server once and returns its base URL, e.g. http://127.0.0.1:40123/. */
    @Synchronized
    fun start(): String {
        registerAll()
        val running = server ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).also {
            it.createContext("/") { exchange ->
                val uri = exchange.requestURI
                val query = parse(uri.rawQuery)
                val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
                val body = when {
                    text.isBlank() -> JsonObject()
                    text.trimStart().startsWith("{") -> JsonParser.parseString(text).asJsonObject
                    else -> JsonObject().apply { parse(text).forEach { (k, v) -> addProperty(k, v) } }
                }
                val call = Call(exchange.requestMethod, uri.path, query, body, exchange.requestHeaders.getFirst("Authorization"), exchange.requestHeaders)
                val handler = routes["${call.method} ${call.path}"]
                val envelope = try {
                    if (handler == null) mapOf("code" to 404, "message" to "no such path: ${call.path}", "data" to null)
                    else handler(call).let { data ->
                        if (data is Stream) return@createContext stream(exchange, data)
                        if (data is ByteArray) return@createContext exchange.run { sendResponseHeaders(200, data.size.toLong()); responseBody.use { it.write(data) } }
                        mapOf("code" to OK, "message" to "success", "data" to data)
                    }
                } catch (failure: Failure) {
                    mapOf("code" to failure.code, "message" to failure.message, "data" to failure.data)
                }
                val bytes = gson.toJson(envelope).toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { out -> out.write(bytes) }
            }
            it.start()
            server = it
        }
        return "http://127.0.0.1:${running.address.port}/"
    }

    private fun stream(exchange: com.sun.net.httpserver.HttpExchange, stream: Stream) {
        exchange.responseHeaders.add("Content-Type", "text/event-stream")
        exchange.sendResponseHeaders(200, 0)
        exchange.responseBody.use { out ->
            stream.events.forEach {
                out.write("data: ${gson.toJson(mapOf("code" to OK, "message" to "success", "data" to it))}\n\n".toByteArray())
                out.flush()
            }
        }
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        store.clear()
    }

    private fun parse(raw: String?): Map<String, String> = raw.orEmpty().split("&").filter { "=" in it }
        .associate { pair -> pair.substringBefore("=").let { URLDecoder.decode(it, "UTF-8") } to URLDecoder.decode(pair.substringAfter("="), "UTF-8") }

    /** A JSON element as plain values, for keeping what was sent. */
    fun plain(element: JsonElement): Any? = gson.fromJson(element, Any::class.java)
}
