/*
 * Turns player engine events into UI updates on a VideoView: playback states toggle the controls
 * and seek bar, and time updates move the seek bar. It writes straight into the view's binding, so
 * that binding must exist before events arrive.
 */
package cn.obbenix.community.widget

import androidx.core.view.isVisible
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineCallback

class PlayerCallback(
    private val view: VideoView
) : VideoEngineCallback {
    override fun onPrepared(engine: TTVideoEngine?) {
        super.onPrepared(engine)
    }

    override fun onPlaybackStateChanged(engine: TTVideoEngine?, playbackState: Int) {
        super.onPlaybackStateChanged(engine, playbackState)
        // States 0, 2 and 3 show both widgets; state 1 hides only the controls and leaves the seek
        // bar as it was; any other value changes nothing.
        when(playbackState) {
            0 ->  {
                view.binding.controls.isVisible = true
                view.binding.seekBar.isVisible = true
            }
            1 ->  view.binding.controls.isVisible = false
            2 -> {
                view.binding.controls.isVisible = true
                view.binding.seekBar.isVisible = true
            }
            3 -> {
                view.binding.controls.isVisible = true
                view.binding.seekBar.isVisible = true
            }
        }
    }

    override fun onCurrentPlaybackTimeUpdate(engine: TTVideoEngine?, currentPlaybackTime: Int) {
        super.onCurrentPlaybackTimeUpdate(engine, currentPlaybackTime)
        // The max is reset from the engine's duration on every tick and falls back to 0 when no
        // engine is passed.
        view.binding.seekBar.max = engine?.duration ?: 0
        view.binding.seekBar.progress = currentPlaybackTime
    }
}
