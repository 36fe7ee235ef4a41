package cn.obbenix.community.videoengine

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Ties the pool's engines to a screen's lifecycle: they pause when the screen pauses. */
class VideoEngine private constructor() : DefaultLifecycleObserver {

    override fun onPause(owner: LifecycleOwner) = VideoEnginePool.pauseAll()

    companion object {
        private val engine by lazy { VideoEngine() }

        @JvmStatic
        fun getInstance() = engine
    }
}

/** A screen's hold on the engines it plays. */
class VideoEngineHolder {
    fun pause() = VideoEnginePool.pauseAll()
}
