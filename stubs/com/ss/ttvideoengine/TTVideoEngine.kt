/*
 * Stand-in for Volcengine's TTVideoEngine (com.ss.ttvideoengine), which no public registry serves and
 * which plays through its maker's native player and licence. Only the members the app calls: the
 * engine keeps its source, options, position and play state (0 stopped, 1 playing, 2 paused) and reports
 * preparing, state changes and seeks to its callback as the SDK does; there is no decoder here, so no
 * frame is drawn and the duration stays unknown (0).
 */
package com.ss.ttvideoengine

import android.content.Context
import com.ss.ttvideoengine.source.Source
import java.security.MessageDigest

enum class Resolution { Standard, High, SuperHigh }

fun interface SeekCompletionListener {
    fun onCompletion(success: Boolean)
}

class TTVideoEngine(val context: Context, val type: Int) {
    private var callback: VideoEngineCallback? = null
    private val intOptions = HashMap<Int, Int>()
    var source: Source? = null; private set
    var isMute = false; private set
    var isLooping = false; private set
    var playbackState = 0; private set
    var isReleased = false; private set
    var currentPlaybackTime = 0; private set
    val duration = 0
    private var prepared = false
    val hash: Int get() = hashCode()

    fun setStrategySource(source: Source) { this.source = source }
    fun setIsMute(mute: Boolean) { isMute = mute }
    fun setLooping(looping: Boolean) { isLooping = looping }
    fun setIntOption(key: Int, value: Int) { intOptions[key] = value }
    fun setVideoEngineCallback(callback: VideoEngineCallback?) { this.callback = callback }

    fun play() {
        if (isReleased) return
        if (!prepared) {
            prepared = true
            callback?.onPrepare(this)
            callback?.onPrepared(this)
        }
        changeState(1)
    }

    fun seekTo(msec: Int, listener: SeekCompletionListener?) {
        currentPlaybackTime = msec
        callback?.onCurrentPlaybackTimeUpdate(this, msec)
        listener?.onCompletion(true)
    }

    fun pause() = changeState(2)
    fun stop() = changeState(0)

    fun release() {
        if (isReleased) return
        stop()
        isReleased = true
        callback = null
    }

    fun releaseAsync() = release()

    private fun changeState(state: Int) {
        if (isReleased || playbackState == state || (state == 2 && playbackState == 0)) return
        playbackState = state
        callback?.onPlaybackStateChanged(this, state)
    }

    companion object {
        /** The SDK's shared start: its media cache directory under the app's cache; engines come after. */
        @JvmStatic
        fun startDataLoader(context: Context) {
            java.io.File(context.cacheDir, "ttvideo").mkdirs()
        }

        @JvmStatic
        fun computeMD5(text: String): String =
            MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
