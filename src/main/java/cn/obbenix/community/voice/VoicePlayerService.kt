package cn.obbenix.community.voice

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

/** Plays the community's voice posts, one at a time. */
object VoicePlayerService {
    private var context: Context? = null
    private var player: MediaPlayer? = null

    /** The voice playing now, if any. */
    var playSource: String? = null
        private set

    fun start(context: Context) {
        this.context = context.applicationContext
    }

    fun play(url: String) {
        stop()
        val context = context ?: return
        playSource = url
        player = MediaPlayer().apply {
            setDataSource(context, Uri.parse(url))
            setOnPreparedListener { it.start() }
            setOnCompletionListener { stop() }
            prepareAsync()
        }
    }

    fun stop() {
        player?.release()
        player = null
        playSource = null
    }
}
