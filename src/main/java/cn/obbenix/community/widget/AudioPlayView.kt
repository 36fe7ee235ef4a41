package cn.obbenix.community.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import cn.obbenix.community.ext.DurationFormatter
import cn.obbenix.community.voice.VoicePlayerService

/** A voice post's bar: its length; a tap plays it, or stops it while it plays. */
class AudioPlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    private var url: String? = null

    /** The player while it plays this view's voice. */
    val bindPlayer: VoicePlayerService?
        get() = VoicePlayerService.takeIf { url != null && it.playSource == url }

    init {
        setOnClickListener {
            val url = url ?: return@setOnClickListener
            if (bindPlayer != null) VoicePlayerService.stop() else VoicePlayerService.play(url)
        }
    }

    fun setAudio(url: String?, duration: Long?) {
        this.url = url
        text = duration?.let { DurationFormatter.format(it) } ?: ""
    }
}
