package cn.obbenix.resources.ui

import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import cn.obbenix.resources.databinding.ActivityVideoPlayerBinding

/** The video player behind `/resources/video/player`: plays the `url` it is handed. */
class VideoPlayerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ((binding.root as ViewGroup).getChildAt(0) as VideoView).apply {
            setMediaController(MediaController(this@VideoPlayerActivity))
            setVideoURI(Uri.parse(intent.getStringExtra("url").orEmpty()))
            start()
        }
    }
}
