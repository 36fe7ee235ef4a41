/*
 * Keeps at most four playback engines keyed by video source, and routes each engine's callbacks to
 * the listeners registered for that source. obtainEngine either reuses a cached engine that is not
 * released or builds a new one, sets it up for a vid or a direct URL, and binds it to an
 * EngineCallbackForwarder for the same source. The forwarder passes each engine callback to the
 * shared dispatcher as a numbered VideoEngineEvent, as a direct call on the registered
 * VideoEngineCallback, or as both. When the cache evicts an entry for size, it clears that key's
 * dispatcher entries and stops and releases the engine, so an engine obtained earlier can be
 * released once newer keys push it out.
 */
package cn.obbenix.community.videoengine

import android.annotation.SuppressLint
import android.util.Log
import android.view.Surface
import androidx.collection.LruCache
import cn.obbenix.base.BaseApp
import com.ss.texturerender.VideoSurface
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineCallback
import com.ss.ttvideoengine.source.DirectUrlSource
import com.ss.ttvideoengine.source.VidPlayAuthTokenSource
import com.ss.ttvideoengine.utils.Error
import logging.devLog

/**
 * @Description: VideoEnginePool
 * VideoEnginePool 封装说明：
 *  # VideoEnginePool
 *
 *  ## 描述
 *
 *  `VideoEnginePool` 是一个单例对象，用于管理视频引擎和回调分发。它提供了缓存和管理 `TTVideoEngine` 的功能以及将事件分发给回调监听器的机制。
 *
 *  ## 功能
 *
 *  - **引擎缓存**: 管理视频引擎的缓存，避免重复创建引擎实例。
 *  - **回调分发**: 管理视频事件的回调监听器，并将事件分发给它们。
 *
 *  ## 属性
 *
 *  - `dispatcher`: 用于管理视频引擎事件回调的分发器。
 *  - `engineCache`: 视频引擎的缓存 LruCache。
 *
 *  ## 方法
 *
 *  - `addCallback(videoSource: VideoSource, callback: VideoEngineCallback)`: 添加视频事件的回调监听器。
 *  - `removeCallbacks(videoSource: VideoSource)`: 移除与特定视频源关联的回调监听器。
 *  - `obtainEngine(videoSource: VideoSource): TTVideoEngine`: 根据视频源获取可用的视频引擎或创建一个新的引擎。
 *  - `pauseAll()`: 暂停所有的视频引擎。
 *  - `pauseOthers(videoSource: VideoSource)`: 暂停所有不匹配指定视频源的视频引擎。
 *
 *  ## 使用示例
 *
 *  ```kotlin
 *  // 添加回调监听器
 *  VideoEnginePool.addCallback(videoSource, callback)
 *
 *  // 获取视频引擎
 *  val engine = VideoEnginePool.obtainEngine(videoSource)
 *
 *  // 暂停所有引擎
 *  VideoEnginePool.pauseAll()
 *
 *  // 移除回调
 *  VideoEnginePool.removeCallbacks(videoSource)
 *  ```
 *
 *  ## 注意
 *
 *  - 请确保在使用后正确释放和清理资源。
 *  - 此类使用懒加载方式初始化引擎缓存。
 **/
object VideoEnginePool {

    /**
     * Shared by every forwarder and by the cache's eviction hook; it holds both event listeners
     * and engine callbacks per source.
     */
    private val dispatcher: VideoEngineDispatcher = VideoEngineDispatcher()
    /**
     * Created on the first call that touches the cache, whether obtainEngine, pauseAll or
     * pauseOthers.
     */
    private val engineCache: EngineCache by lazy { EngineCache() }

    /**
     * The forwarder looks up the callback by source each time it fires, so a callback added after
     * obtainEngine still receives later callbacks.
     */
    fun addCallback(videoSource: VideoSource, callback: com.ss.ttvideoengine.VideoEngineCallback) {
        dispatcher.addCallback(videoSource, callback)
    }

    fun removeCallbacks(videoSource: VideoSource) {
        dispatcher.removeCallbacks(videoSource)
    }

    fun obtainEngine(videoSource: VideoSource): TTVideoEngine {
        // A hit through get also marks the entry most recently used, so obtaining a source again
        // protects it from the next eviction.
        engineCache[videoSource.key]?.let { engine ->
            if (!engine.isReleased) {
                // Mute and looping are applied again on reuse because the config passed now may
                // differ from the one the engine was built with; a null config gives false for
                // both.
                engine.setIsMute(videoSource.config?.mute ?: false)
                engine.setLooping(videoSource.config?.looping ?: false)
                devLog("reuse engine")
                return engine
            }
            // An explicit remove calls entryRemoved with evicted false, so this released engine is
            // not stopped again and the key's dispatcher entries stay in place.
            engineCache.remove(videoSource.key)
        }
        devLog("create new engine")

        return TTVideoEngine(BaseApp.instance.applicationContext, 0).also { engine ->
            val cacheKey = TTVideoEngine.computeMD5(videoSource.urlOrVid)
            // VID sources play through a play-auth token at high resolution, and a missing token
            // is passed as an empty string.
            if (videoSource.type == VideoSourceType.VID) {
                engine.setStrategySource(
                    VidPlayAuthTokenSource.Builder()
                        .setVid(videoSource.urlOrVid)
                        .setPlayAuthToken(videoSource.playAuthToken ?: "")
                        .setResolution(Resolution.High)
                        .build()
                )
            } else {
                engine.setStrategySource(
                    DirectUrlSource.Builder()
                        .addItem(DirectUrlSource.UrlItem.Builder().setUrl(videoSource.urlOrVid).setCacheKey(cacheKey).build())
                        .build()
                )
            }

            engine.setIsMute(videoSource.config?.mute ?: false)
            engine.setLooping(videoSource.config?.looping ?: false)
            engine.setIntOption(602, 200)
            // The forwarder captures this source and engine, so every callback from this engine is
            // routed by this source's key.
            engine.setVideoEngineCallback(EngineCallbackForwarder(videoSource, engine))

            // A fifth distinct key pushes out the least recently used one: with A, B, C and D
            // cached and A the oldest, putting E evicts A, which is then stopped and released in
            // entryRemoved.
            engineCache.put(videoSource.key, engine)
        }
    }

    // 暂停所有播放器
    fun pauseAll() {
        // snapshot copies the entries, so pausing walks a fixed list and does not change which
        // entries count as recently used.
        engineCache.snapshot().forEach {
            it.value.pause()
        }
    }

    // 暂停一个播放器以外的所有播放器
    // videoSource 具体的视屏资源
    fun pauseOthers(videoSource: VideoSource) {
        // Entries are matched by key, so only the given source keeps playing; if that source is
        // not cached, every engine is paused.
        engineCache.snapshot().filter { it.key != videoSource.key }.forEach {
            it.value.pause()
        }
    }

    /**
     * sizeOf is not overridden, so each engine counts as one and the limit is four engines.
     */
    private class EngineCache : LruCache<String, TTVideoEngine>(4) {
        override fun entryRemoved(evicted: Boolean, key: String, oldValue: TTVideoEngine, newValue: TTVideoEngine?) {
            super.entryRemoved(evicted, key, oldValue, newValue)

            // Only size-driven evictions clean up; an explicit remove or a put that replaces a key
            // leaves the listeners and the old engine as they are.
            if (evicted) {
                dispatcher.clearEventListeners(key)
                dispatcher.clearEngineCallbacks(key)
                oldValue.stop()
                oldValue.releaseAsync()
            }
        }
    }

    /**
     * One forwarder is made per engine, and it reads the shared dispatcher on every call, so it
     * keeps no state beyond its source and engine.
     */
    private class EngineCallbackForwarder(
        private val source: VideoSource,
        private val engine: TTVideoEngine,
    ) : com.ss.ttvideoengine.VideoEngineCallback {

        override fun getEncryptedLocalTime(): String? {
            // Gives null when no callback is registered for the source.
            return dispatcher.findCallback(source)?.encryptedLocalTime
        }

        override fun onABRPredictBitrate(mediaType: Int, bitrate: Int) {
            dispatcher.dispatchCallback(source) { it.onABRPredictBitrate(mediaType, bitrate) }
        }

        override fun onAVBadInterlaced(map: MutableMap<*, *>?) {
            dispatcher.dispatchCallback(source) { it.onAVBadInterlaced(map) }
        }

        override fun onBufferEnd(what: Int) {
            dispatcher.dispatchCallback(source) { it.onBufferEnd(what) }
        }

        override fun onBufferStart(what: Int, reason: Int, respected: Int) {
            dispatcher.dispatchCallback(source) { it.onBufferStart(what, reason, respected) }
        }

        /**
         * Buffering progress goes only to event listeners, with data of the engine and the
         * percent.
         */
        override fun onBufferingUpdate(tt: TTVideoEngine?, percent: Int) {
            dispatcher.dispatchEvent(
                source, VideoEngineEvent(
                    event = 7,
                    data = listOf(tt, percent)
                )
            )
        }

        override fun onCompletion(tt: TTVideoEngine?) {
            // Completion reaches both sides: the event is dispatched first, then the callback.
            dispatcher.dispatchEvent(source, VideoEngineEvent(event = 2, data = listOf(tt)))
            dispatcher.dispatchCallback(source) { it.onCompletion(tt) }
        }

        override fun onCurrentPlaybackTimeUpdate(tt: TTVideoEngine?, currentPlaybackTime: Int) {
            dispatcher.dispatchCallback(source) { it.onCurrentPlaybackTimeUpdate(tt, currentPlaybackTime) }
        }

        override fun onError(error: Error?) {
            engine.release()
            engine.release()
            Log.e("TAG", "111 onError:----------    $error")
            // Errors reach only event listeners, with the error as the single data item;
            // registered callbacks never get onError.
            dispatcher.dispatchEvent(
                source,
                VideoEngineEvent(event = 3, data = listOf(error))
            )
        }

        override fun onFirstAVSyncFrame(tt: TTVideoEngine?) {
            dispatcher.dispatchCallback(source) { it.onFirstAVSyncFrame(tt) }
        }

        override fun onFrameAboutToBeRendered(
            tt: TTVideoEngine?,
            type: Int,
            pts: Long,
            wallClockTime: Long,
            frameData: MutableMap<Int, String>?
        ) {
            dispatcher.dispatchCallback(source) { it.onFrameAboutToBeRendered(tt, type, pts, wallClockTime, frameData) }
        }

        override fun onFrameDraw(frameCount: Int, map: MutableMap<*, *>?) {
            dispatcher.dispatchCallback(source) { it.onFrameDraw(frameCount, map) }
        }

        override fun onInfoIdChanged(infoId: Int) {
            dispatcher.dispatchCallback(source) { it.onInfoIdChanged(infoId) }
        }

        override fun onLoadStateChanged(tt: TTVideoEngine?, state: Int) {
            dispatcher.dispatchCallback(source) { it.onLoadStateChanged(tt, state) }
        }

        @SuppressLint("RestrictedApi")
        override fun onPlaybackStateChanged(tt: TTVideoEngine?, state: Int) {
            // The order is the super call, the log line, the event with the engine and state, and
            // finally the callback.
            super.onPlaybackStateChanged(tt, state)
            devLog("engine: ${tt?.hash}, state: $state")

            dispatcher.dispatchEvent(
                source, VideoEngineEvent(
                    event = 25,
                    data = listOf(tt, state)
                )
            )
            dispatcher.dispatchCallback(source) { it.onPlaybackStateChanged(tt, state) }
        }

        override fun onPrepare(tt: TTVideoEngine?) {
            super.onPrepare(tt)
            // onPrepare goes only to callbacks, while onPrepared below goes only to event
            // listeners.
            dispatcher.dispatchCallback(source) { it.onPrepare(tt) }
        }

        override fun onPrepared(tt: TTVideoEngine?) {
            super.onPrepared(tt)
            dispatcher.dispatchEvent(
                source,
                VideoEngineEvent(event = 1, data = listOf(tt))
            )
        }

        override fun onReadyForDisplay(tt: TTVideoEngine?) {
            dispatcher.dispatchCallback(source) { it.onReadyForDisplay(tt) }
        }

        override fun onRefreshSurface(tt: TTVideoEngine?) {
            dispatcher.dispatchCallback(source) { it.onRefreshSurface(tt) }
        }

        override fun onRenderStart(tt: TTVideoEngine?) {
            // Render start is sent as an event first and then passed to the callback.
            dispatcher.dispatchEvent(
                source, VideoEngineEvent(
                    event = 26,
                    data = listOf(tt)
                )
            )
            dispatcher.dispatchCallback(source) { it.onRenderStart(tt) }
        }

        override fun onSARChanged(width: Int, height: Int) {
            // This event carries only the width and height, with no engine in its data.
            dispatcher.dispatchEvent(
                source, VideoEngineEvent(
                    event = 6,
                    data = listOf(width, height)
                )
            )
        }

        override fun onSetSurface(tt: TTVideoEngine?, surface: VideoSurface?, uiSurface: Surface?): Int {
            // The callback's return value is passed back to the engine, and 0 is returned when no
            // callback is registered.
            return dispatcher.findCallback(source)?.onSetSurface(tt, surface, uiSurface) ?: 0
        }

        override fun onStreamChanged(tt: TTVideoEngine?, type: Int) {
            dispatcher.dispatchCallback(source) { it.onStreamChanged(tt, type) }
        }

        override fun onVideoSecondFrame(tt: TTVideoEngine?) {
            dispatcher.dispatchCallback(source) { it.onVideoSecondFrame(tt) }
        }

        override fun onVideoSizeChanged(tt: TTVideoEngine?, width: Int, height: Int) {
            // Size changes go only to event listeners, with data of the engine, the width and the
            // height.
            dispatcher.dispatchEvent(
                source, VideoEngineEvent(event = 5, data = listOf(tt, width, height))
            )
        }

        override fun onVideoStatusException(status: Int) {
            dispatcher.dispatchCallback(source) { it.onVideoStatusException(status)  }
        }

        override fun onVideoStreamBitrateChanged(resolution: Resolution?, bitrate: Int) {
            dispatcher.dispatchCallback(source) { it.onVideoStreamBitrateChanged(resolution, bitrate)  }
        }

        override fun onVideoURLRouteFailed(error: Error?, videoID: String?) {
            // Route failures go only to callbacks, together with the failing video ID.
            dispatcher.dispatchCallback(source) { it.onVideoURLRouteFailed(error, videoID)  }
        }
    }
}
