package cn.obbenix.ui.voice

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.MediaPlayer
import android.os.Binder

/** Plays voice messages for the screens bound to it; one at a time. */
class VoicePlayerService : Service() {

    class Player : Binder() {
        private var mediaPlayer: MediaPlayer? = null

        /** Plays [url] on the audio stream [streamType] (an AudioManager stream), stopping what played. */
        @Suppress("DEPRECATION")
        fun play(url: String?, streamType: Int) {
            stop()
            mediaPlayer = MediaPlayer().apply {
                setAudioStreamType(streamType)
                setDataSource(url)
                setOnPreparedListener { it.start() }
                prepareAsync()
            }
        }

        fun stop() {
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    private val player = Player()

    override fun onBind(intent: Intent?) = player

    override fun onUnbind(intent: Intent?): Boolean {
        player.stop()
        return false
    }

    object Connector {
        fun bind(context: Context, connection: ServiceConnection) =
            context.bindService(Intent(context, VoicePlayerService::class.java), connection, Context.BIND_AUTO_CREATE)

        fun unbind(context: Context, connection: ServiceConnection) = context.unbindService(connection)
    }
}
