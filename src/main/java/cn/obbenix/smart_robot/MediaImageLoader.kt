/*
 * Loads center-cropped, rounded-corner drawables for image URLs and video covers through a
 * blocking entry point and a callback entry point, which share one suspend pipeline. Each request
 * resolves the URL to a MediaSource and keys it with the size. It then tries the in-memory LRU of
 * constant states, then an existing cover file for video frames, then a background Glide decode.
 * Concurrent decodes for one key share a single deferred, and a failed key is skipped for 30
 * seconds. One lock guards the cache, the pending map and the miss times, and close cancels
 * running work and clears all three.
 */
package cn.obbenix.smart_robot

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.Log
import android.util.LruCache

import cn.obbenix.base.BaseApp
import cn.obbenix.smart_robot.ui.weights.MediaResourceResolver
import cn.obbenix.smart_robot.ui.weights.MediaSource
import cn.obbenix.smart_robot.ui.weights.VideoCoverExtractor
import cn.obbenix.smart_robot.ui.weights.VideoCoverSizer
import cn.obbenix.smart_robot.ui.weights.VideoCoverUrls

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import ext.dp2px

import java.io.Closeable
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import com.fluid.afm.loader.DrawableLoader
import com.fluid.afm.loader.SmartAction

/**
 * Implements the DrawableLoader contract and holds a coroutine scope that has to be released
 * through close.
 */
internal class MediaImageLoader(
    private val coverResolver: MediaResourceResolver = MediaResourceResolver(),
    private val videoFrameExtractor: VideoCoverExtractor = VideoCoverExtractor(),
) : DrawableLoader, Closeable {
    /**
     * The same source at two sizes is decoded and cached separately, because equality covers all
     * three fields.
     */
    private data class MediaRequestKey(
        val source: MediaSource,
        val width: Int,
        val height: Int
    )

    /**
     * Set only by close. loadSync and requestDrawable check it first, so calls after close return
     * null or never invoke the callback.
     */
    private val closed = AtomicBoolean(false)

    /** 与 [close] 联动的 SupervisorJob，关闭时可批量取消进行中的解码任务。 */
    private val scopeJob = SupervisorJob()

    /** 内部协程作用域，仅供本类使用。 */
    private val scope = CoroutineScope(scopeJob + Dispatchers.IO)

    /** 保护内存缓存、进行中请求和失败时间表的锁。 */
    private val lock = Any()
    /**
     * Holds ConstantState rather than Drawable so each hit yields a fresh drawable through
     * newDrawable; it keeps at most 24 entries, since the default sizeOf counts each entry as 1.
     */
    private val drawableCache = LruCache<MediaRequestKey, Drawable.ConstantState>(24)
    /**
     * In-flight decodes by key; the decode coroutine removes its own entry when it finishes
     * normally.
     */
    private val pendingRequests =
        mutableMapOf<MediaRequestKey, Deferred<Drawable.ConstantState?>>()
    /**
     * elapsedRealtime of each key's last failed decode, read by startDecodeAsync to suppress
     * retries.
     */
    private val missTimes =
        mutableMapOf<MediaRequestKey, Long>()

    /**
     * Blocks the calling thread until the whole pipeline finishes, including any background
     * decode; any exception, including cancellation after close, becomes null.
     */
    override fun loadSync(
        context: Context?,
        url: String?,
        width: Int,
        height: Int
    ): Drawable? {
        if (closed.get() || context == null || url.isNullOrBlank()) {
            return null
        }
        val appContext = context.applicationContext
        /**
         * The height argument is not used here; VideoCoverSizer derives both dimensions from
         * width.
         */
        val size = VideoCoverSizer.computeSize(width)
        return try {
            runBlocking {
                loadMediaSuspend(
                    context = appContext,
                    url = url,
                    width = size.width,
                    height = size.height,
                )
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns at once; the result arrives later on the main thread through the callback.
     */
    override fun loadAsync(
        context: Context?,
        url: String?,
        width: Int,
        height: Int,
        callback: SmartAction<Drawable>?
    ) {
        requestDrawable(
            context = context,
            url = url,
            width = width,
            height = height,
            callback = callback
        )
    }

    override fun close() {
        // compareAndSet makes second and later calls no-ops.
        if (!closed.compareAndSet(false, true)) {
            return
        }
        // A cancelled decode rethrows before its cleanup block, so its pending entry is left
        // behind; the clears below remove such entries.
        scopeJob.cancel()
        synchronized(lock) {
            pendingRequests.clear()
            missTimes.clear()
            drawableCache.evictAll()
        }
    }

    private suspend fun loadMediaSuspend(
        context: Context,
        url: String,
        width: Int,
        height: Int,
    ): Drawable? {
        // Unresolvable URLs end here with null and are never cached or recorded as misses.
        val source = coverResolver.resolveUrl(VideoCoverUrls.stripVideoCoverMarker(url))
        if (source == null) {
            return null
        }
        Log.d(
            "SmartRobotMedia",
            "媒体类型解析 url=$url, source=${source.javaClass.simpleName}"
        )
        val key = MediaRequestKey(
            source = source,
            width = width.coerceAtLeast(1),
            height = height.coerceAtLeast(1),
        )
        getMemoryCachedDrawable(context = context, key = key)?.let {
            Log.d("SmartRobotMedia", "命中内存缓存 url=$url")
            return it
        }
        // This cover-file decode runs synchronously on the current thread, and a hit also clears
        // any earlier miss for the key.
        loadLocalVideoCover(context = context, key = key)?.let { drawable ->
            Log.d("SmartRobotMedia", "命中视频封面文件 url=$url")
            drawable.constantState?.let { state ->
                synchronized(lock) {
                    drawableCache.put(key, state)
                    missTimes.remove(key)
                }
            }
            // mutate keeps changes to the returned drawable from reaching other drawables built
            // from the same state.
            return drawable.mutate()
        }
        // A null deferred means the key failed within the retry window.
        val deferred = startDecodeAsync(
            context = context,
            key = key,
        ) ?: return null
        // await throws CancellationException if close cancels the scope; loadSync turns that into
        // null.
        return deferred.await()?.newDrawable(context.resources)?.mutate()
    }

    private fun requestDrawable(
        context: Context?,
        url: String?,
        width: Int?,
        height: Int?,
        callback: SmartAction<Drawable>?,
    ) {
        if (closed.get()) {
            return
        }
        if (context == null || url.isNullOrBlank()) {
            return
        }
        val appContext = context.applicationContext
        // With no width given, the available item width is used.
        val size = VideoCoverSizer.computeSize(width ?: getItemWidth(appContext))
        Log.d(
            "SmartRobotMedia",
            "收到媒体请求 url=$url, size=${size.width}x${size.height}"
        )
        // Cancelled by close; no callback runs after that.
        scope.launch {
            val drawable = loadMediaSuspend(
                context = appContext,
                url = url,
                width = size.width,
                height = size.height,
            )
            // Main.immediate runs the callback in place when already on the main thread instead of
            // re-dispatching.
            withContext(Dispatchers.Main.immediate) {
                if (drawable != null) {
                    Log.d("SmartRobotMedia", "媒体请求成功 url=$url, drawable=${drawable.javaClass.simpleName}")
                    callback?.onSuccess(drawable)
                } else {
                    callback?.onFailure()
                }
            }
        }
    }

    private fun getMemoryCachedDrawable(
        context: Context,
        key: MediaRequestKey,
    ): Drawable? {
        synchronized(lock) {
            return drawableCache.get(key)?.newDrawable(context.resources)?.mutate()
        }
    }

    /**
     * 启动后台解码，合并相同 [MediaRequestKey] 的并发请求到同一 deferred。
     * 解码完成后自动写入 LRU 并从 pending 中移除；失败后在重试窗口内返回空。
     */
    private fun startDecodeAsync(
        context: Context,
        key: MediaRequestKey,
    ): Deferred<Drawable.ConstantState?>? {
        // Cache, miss window and pending map are checked in that order under one lock. Example: a
        // failure at 100000 ms blocks a request at 120000 ms (20000 < 30000), while one at 131000
        // ms clears the entry and decodes again.
        synchronized(lock) {
            drawableCache.get(key)?.let { state ->
                return CompletableDeferred(state)
            }
            missTimes[key]?.let { lastMissAt ->
                if (SystemClock.elapsedRealtime() - lastMissAt < MISS_RETRY_WINDOW_MS) {
                    return null
                }
                missTimes.remove(key)
            }
            pendingRequests[key]?.let {
                return it
            }
            // LAZY start means the body runs only after the deferred is registered in
            // pendingRequests below.
            val deferred = scope.async(
                start = CoroutineStart.LAZY,
            ) {
                val state = try {
                    loadDrawableSuspend(context = context, key = key)?.constantState
                } catch (e: CancellationException) {
                    // Rethrown so cancellation is not recorded as a miss.
                    throw e
                } catch (e: Exception) {
                    Log.w("SmartRobotMedia", "媒体解码失败 source=${key.source}", e)
                    null
                }
                synchronized(lock) {
                    if (state != null) {
                        drawableCache.put(key, state)
                        missTimes.remove(key)
                    } else {
                        // A null state also covers a missing cover path or a drawable without
                        // constant state.
                        missTimes[key] = SystemClock.elapsedRealtime()
                    }
                    pendingRequests.remove(key)
                }
                state
            }
            pendingRequests[key] = deferred
            deferred.start()
            return deferred
        }
    }

    /** 同步读取已存在的视频封面文件并解码。 */
    private fun loadLocalVideoCover(
        context: Context,
        key: MediaRequestKey,
    ): Drawable? {
        // Only video frames have cover files; images go straight to decoding.
        if (key.source !is MediaSource.VideoFrame) {
            return null
        }
        val path = videoFrameExtractor.getCoverPath(context, key.source.url)
        if (path == null) {
            Log.d("SmartRobotMedia", "未命中视频封面文件 url=${key.source.url}")
            return null
        }
        // A failure here is logged but not recorded in missTimes; the pipeline falls through to
        // the background decode.
        return runCatching {
            decodeDrawable(context, path, key.width, key.height)
        }.onFailure { throwable ->
            Log.w("SmartRobotMedia", "本地视频封面解码失败 path=$path", throwable)
        }.getOrNull()
    }

    /** 按媒体类型解码 Drawable；视频帧先获取封面文件路径再解码。 */
    private suspend fun loadDrawableSuspend(
        context: Context,
        key: MediaRequestKey,
    ): Drawable? {
        return when (val source = key.source) {
            is MediaSource.Image -> decodeDrawable(
                context = context,
                source = source.url,
                width = key.width,
                height = key.height,
            )

            is MediaSource.VideoFrame -> {
                // A null cover path gives a null drawable, which startDecodeAsync records as a
                // miss.
                videoFrameExtractor.getCoverPathAsync(context, source.url)
                    ?.let { coverPath ->
                        decodeDrawable(
                            context = context,
                            source = coverPath,
                            width = key.width,
                            height = key.height,
                        )
                    }
            }
        }
    }

    private fun decodeDrawable(
        context: Context,
        source: Any,
        width: Int,
        height: Int,
    ): Drawable {
        // submit(...).get() blocks the current thread until Glide finishes and throws if the load
        // fails.
        return Glide.with(context)
            .asDrawable()
            .load(source)
            .apply(buildRequestOptions(width, height))
            .submit(width, height)
            .get()
    }

    private fun getItemWidth(context: Context): Int {
        // Example: a 1080 px screen minus 24 dp (72 px at density 3) gives 1008.
        val screenWidth = context.resources.displayMetrics.widthPixels
        val horizontalPadding = dp2px(12 * 2, BaseApp.instance).toInt()
        return screenWidth - horizontalPadding
    }

    private fun buildRequestOptions(width: Int, height: Int): RequestOptions {
        // The corner radius is 8 dp, applied after center-cropping to the override size.
        val radius = dp2px(8, BaseApp.instance).toInt()
        return RequestOptions()
            .placeholder(R.drawable.default_placeholderdefault)
            .error(R.drawable.default_placeholderdefault)
            .override(width, height)
            .transform(CenterCrop(), RoundedCorners(radius))
    }

    companion object {
        /** 解码失败后在该时间窗口内不再重试同一请求。 */
        private const val MISS_RETRY_WINDOW_MS = 30_000L
    }
}
