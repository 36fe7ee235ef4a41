/*
 * Hosts the video layout and wires its player and seek bar. setVideo records the URL and tag,
 * loads them into the player as a URL source and attaches a seek listener. A single PlayerCallback
 * is shared, so the seek listener resumes playback with the same engine events.
 */
package cn.obbenix.community.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import cn.obbenix.community.databinding.LayoutVideoBinding
import cn.obbenix.community.videoengine.VideoSource
import cn.obbenix.community.videoengine.VideoSourceType

class VideoView : ConstraintLayout {

    val binding: LayoutVideoBinding
    val callback: PlayerCallback

    /**
     * Property initializers run after the super constructor, so the context is ready and the
     * inflater exists before the constructor body inflates.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(getContext())

    private var url: String? = null

    private var tag: String? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = LayoutVideoBinding.inflate(inflater, this, true)
        callback = PlayerCallback(this)
    }

    private fun startPlayback(model: String) {
        binding.player.setSource(VideoSource(VideoSourceType.URL, model, tag))
        // Each call installs a new listener, which replaces the one set before.
        binding.seekBar.setOnSeekBarChangeListener(SeekBarListener(binding, this))
    }

    fun setVideo(url: String, tag: String? = null) {
        this.url = url
        this.tag = tag
        startPlayback(url)
    }
}
