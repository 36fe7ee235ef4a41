package cn.obbenix.community.videoengine

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.ss.ttvideoengine.VideoEngineCallback

/** Where a video plays: the engine for its source comes from [VideoEnginePool]. */
class VideoPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var source: VideoSource? = null

    fun setSource(source: VideoSource) {
        this.source = source
    }

    /**
     * Plays the source from [startTime] (ms; 0 where it stands), telling [callback] its events;
     * [pauseOthers] pauses the other players first.
     */
    fun play(pauseOthers: Boolean, looping: Boolean, startTime: Int, callback: VideoEngineCallback?) {
        val source = source ?: return
        VideoEnginePool.removeCallbacks(source)
        callback?.let { VideoEnginePool.addCallback(source, it) }
        if (pauseOthers) VideoEnginePool.pauseOthers(source)
        val engine = VideoEnginePool.obtainEngine(source)
        engine.setLooping(looping)
        if (startTime > 0) engine.seekTo(startTime, null)
        engine.play()
    }

    fun seekTo(time: Int, done: () -> Unit) {
        val source = source ?: return
        VideoEnginePool.obtainEngine(source).seekTo(time) { done() }
    }
}
