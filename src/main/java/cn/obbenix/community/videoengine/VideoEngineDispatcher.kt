package cn.obbenix.community.videoengine

import com.ss.ttvideoengine.VideoEngineCallback

/** An engine event for listeners: 1 prepared, 2 completed, 3 error, 5 size, 6 SAR, 7 buffering, 25 state, 26 render start. */
class VideoEngineEvent(val event: Int, val data: List<Any?>)

/** Keeps, per source key, the engine callbacks and event listeners that VideoEnginePool forwards to. */
class VideoEngineDispatcher {
    private val callbacks = HashMap<String, MutableList<VideoEngineCallback>>()
    private val eventListeners = HashMap<String, MutableList<(VideoEngineEvent) -> Unit>>()

    fun addCallback(source: VideoSource, callback: VideoEngineCallback) {
        callbacks.getOrPut(source.key) { mutableListOf() }.add(callback)
    }

    fun addEventListener(source: VideoSource, listener: (VideoEngineEvent) -> Unit) {
        eventListeners.getOrPut(source.key) { mutableListOf() }.add(listener)
    }

    fun removeCallbacks(source: VideoSource) = clearEngineCallbacks(source.key)

    fun clearEngineCallbacks(key: String) {
        callbacks.remove(key)
    }

    fun clearEventListeners(key: String) {
        eventListeners.remove(key)
    }

    /** The latest callback added for the source, or null. */
    fun findCallback(source: VideoSource): VideoEngineCallback? = callbacks[source.key]?.lastOrNull()

    fun dispatchCallback(source: VideoSource, action: (VideoEngineCallback) -> Unit) {
        callbacks[source.key]?.toList()?.forEach(action)
    }

    fun dispatchEvent(source: VideoSource, event: VideoEngineEvent) {
        eventListeners[source.key]?.toList()?.forEach { it(event) }
    }
}
