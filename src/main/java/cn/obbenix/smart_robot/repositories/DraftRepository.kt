/*
 * Streams chat answers from a server-sent-events endpoint and suspends the caller until the stream
 * ends. streamChat checks the mock hooks first, then openStream posts the question as JSON, opens
 * a RealEventSource and bridges its listener callbacks to a cancellable continuation. Each event
 * is parsed as an HttpResponse envelope and its SSEAnswer handed to onEvent; a DONE answer resumes
 * normally, while errors, parse failures, early close and transport failure resume with an
 * exception. The eventSource field tracks the latest stream so cancelStream can stop it.
 */
package cn.obbenix.smart_robot.repositories

import android.util.Log
import answer.ChatSource
import cn.obbenix.app_services.services.AppRepositoryService
import cn.obbenix.services.ServiceLocator
import cn.obbenix.smart_robot.pojo.HttpResponse
import cn.obbenix.smart_robot.pojo.SSEAnswer
import cn.obbenix.smart_robot.pojo.StreamChatRequest
import cn.obbenix.smart_robot.pojo.StreamErrorResponse
import cn.obbenix.startup_services.StartUpService
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import json.GsonHolder
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.sse.RealEventSource
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

/**
 * The eventSource field refers only to the most recently opened stream; opening another replaces
 * the reference.
 */
@NBSInstrumented
class DraftRepository {

    /**
     * Resolved on first use; null when no StartUpService is registered, in which case the client
     * gets no extra interceptors.
     */
    private val interceptors by lazy {
        ServiceLocator.getInstance().getService(StartUpService::class.java)?.getSSEInterceptors()
    }

    val appRepositoryService by lazy {
        ServiceLocator.getInstance().getService(AppRepositoryService::class.java)
    }

    private var eventSource: RealEventSource? = null

    /**
     * Exceptions from cancel are swallowed, and the field is cleared even if no stream was open.
     */
    fun cancelStream() {
        runCatching { eventSource?.cancel() }
        eventSource = null
    }

    /**
     * Suspends until the stream finishes; an exception thrown by onEvent stops the stream and is
     * rethrown to the caller.
     */
    suspend fun streamChat(
        question: String,
        sessionId: String,
        allowMock: Boolean,
        questionSource: ChatSource?,
        onEvent: (SSEAnswer) -> Unit
    ) {
        // With mocks allowed, a mock error takes precedence over mock answers, and mock answers
        // are replayed synchronously with no network call.
        if (allowMock) {
            val mockError = AnswerDefaults.mockError()
            if (mockError != null) {
                throw IOException(mockError)
            }

            val mockAnswers = AnswerDefaults.mockAnswers(question, sessionId)
            if (mockAnswers != null) {
                mockAnswers.forEach(onEvent)
                return
            }
        }

        openStream(question, sessionId, questionSource, onEvent)
    }

    /**
     * Any exception while building the request or client, such as a missing API host, is caught
     * below and resumes the continuation with it.
     */
    private suspend fun openStream(
        question: String,
        sessionId: String,
        questionSource: ChatSource?,
        onEvent: (SSEAnswer) -> Unit
    ) = suspendCancellableCoroutine<Unit> { continuation ->
        try {
            val json = GsonHolder.getInstance().adapter(StreamChatRequest::class.java).lenient().toJson(
                StreamChatRequest(message = question, sessionId = sessionId, source = questionSource)
            )

            val request = Request.Builder()
                .url(streamUrl())
                .header("Accept", "text/event-stream")
                .post(json.toRequestBody(JSON_MEDIA_TYPE))
                .build()

            // A fresh client is built per stream, with the shared interceptors added in list order
            // and a 10-second connect timeout.
            val clientBuilder = OkHttpClient.Builder()
            interceptors?.forEach {
                clientBuilder.addInterceptor(it)
            }
            // SSE 连接不设读超时
            val client = clientBuilder
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .build()

            val source = RealEventSource(request, object : EventSourceListener() {
                // Set once by whichever terminal path runs first; compareAndSet keeps the
                // continuation from being resumed twice and turns later callbacks into no-ops.
                private val finished = AtomicBoolean(false)

                override fun onOpen(eventSource: EventSource, response: Response) {
                    Log.d("AIStream", "SSE connected")
                }

                override fun onEvent(
                    eventSource: EventSource,
                    id: String?,
                    type: String?,
                    data: String
                ) {
                    if (finished.get()) return
                    val response = try {
                        GsonHolder.getInstance().adapter(HttpResponse::class.java).lenient().fromJson(data)
                    } catch (error: Exception) {
                        fail(eventSource, SmartRobotStreamException("流式回答数据解析失败", error))
                        return
                    }

                    if (response == null) {
                        fail(eventSource, SmartRobotStreamException("流式问答缺少响应数据"))
                        return
                    }

                    val answer = response.data
                    // Envelope codes are compared as strings, so only exactly "200" counts as
                    // success.
                    val accepted = response.code == "200"
                    if (!accepted) {
                        // A rejected envelope still forwards an ERROR answer to onEvent before the
                        // stream fails with the request exception.
                        if (answer != null && answer.type == "ERROR") {
                            try {
                                onEvent.invoke(answer)
                            } catch (error: Exception) {
                                fail(eventSource, error)
                                return
                            }
                        }
                        // Precedence is envelope message, then answer content, then a fixed
                        // fallback; blank strings are skipped, so a message of only spaces falls
                        // through to content.
                        val message = response.message?.takeIf { it.isNotBlank() }
                            ?: answer?.content?.takeIf { it.isNotBlank() }
                            ?: "AI 服务暂时不可用"
                        fail(eventSource, SmartRobotRequestException(message))
                        return
                    }

                    if (answer == null) {
                        fail(eventSource, SmartRobotStreamException("流式问答缺少事件数据"))
                        return
                    }

                    try {
                        onEvent.invoke(answer)
                    } catch (error: Exception) {
                        fail(eventSource, error)
                        return
                    }

                    // DONE ends the call successfully, ERROR fails it after the answer was already
                    // delivered, and any other type keeps the stream open for more events.
                    when (answer.type) {
                        "DONE" -> finish(eventSource)
                        "ERROR" -> {
                            val message = answer.content?.takeIf { it.isNotBlank() } ?: "AI 服务暂时不可用"
                            fail(eventSource, SmartRobotRequestException(message))
                        }
                    }
                }

                // A close that arrives before DONE or any failure is treated as an error, since
                // the answer never completed.
                override fun onClosed(eventSource: EventSource) {
                    if (!finished.compareAndSet(false, true)) return
                    clearEventSource(eventSource)
                    if (continuation.isActive) {
                        continuation.resumeWith(
                            Result.failure(SmartRobotResponseException("服务响应较慢，请稍后重试"))
                        )
                    }
                }

                override fun onFailure(
                    eventSource: EventSource,
                    throwable: Throwable?,
                    response: Response?
                ) {
                    if (!finished.compareAndSet(false, true)) return
                    clearEventSource(eventSource)
                    // A missing response or a body that cannot be read or parsed becomes null
                    // here, leaving the fallback message.
                    val serverError = runCatching {
                        response?.body?.string()?.let { body ->
                            GsonHolder.getInstance().adapter(StreamErrorResponse::class.java).lenient().fromJson(body)
                        }
                    }.getOrNull()
                    val message = serverError?.message?.takeIf { it.isNotBlank() }
                        ?: serverError?.detail?.takeIf { it.isNotBlank() }
                        ?: "服务响应较慢，请稍后重试"
                    Log.e("AIStream", "SSE failed: $message", throwable)
                    if (continuation.isActive) {
                        continuation.resumeWith(Result.failure(IOException(message, throwable)))
                    }
                }

                // Because finished is set before cancel, any callback the cancel triggers returns
                // early instead of resuming again.
                private fun finish(eventSource: EventSource) {
                    if (!finished.compareAndSet(false, true)) return
                    clearEventSource(eventSource)
                    eventSource.cancel()
                    if (continuation.isActive) {
                        continuation.resumeWith(Result.success(Unit))
                    }
                }

                private fun fail(eventSource: EventSource, error: Throwable) {
                    if (!finished.compareAndSet(false, true)) return
                    clearEventSource(eventSource)
                    eventSource.cancel()
                    if (continuation.isActive) {
                        continuation.resumeWith(Result.failure(error))
                    }
                }
            })

            // Stored before connecting so cancelStream and clearEventSource can see this stream as
            // soon as it starts.
            eventSource = source
            // Cancelling the calling coroutine cancels the event source too.
            continuation.invokeOnCancellation {
                source.cancel()
            }
            source.connect(client)
        } catch (error: Exception) {
            if (continuation.isActive) {
                continuation.resumeWith(Result.failure(error))
            }
        }
    }

    /**
     * Identity check: a late callback from an older stream must not clear the reference to a newer
     * one.
     */
    private fun clearEventSource(eventSource: EventSource) {
        if (this.eventSource === eventSource) {
            this.eventSource = null
        }
    }

    private fun streamUrl(): String {
        val activeBaseUrl = appRepositoryService ?. getApiHost() ?.trim() ?. takeIf { it.isNotEmpty() }
            ?: throw IOException("无法获取当前环境的 API 地址")
        // For a host value of " base/ ", trim and trimEnd give "base", so the result is
        // "base/ax-ask/api/v1/rag/chat/stream".
        return "${activeBaseUrl.trimEnd('/')}/ax-ask/api/v1/rag/chat/stream"
    }

    companion object {
        private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
    }
}
