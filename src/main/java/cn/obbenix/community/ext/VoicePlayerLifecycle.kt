package cn.obbenix.community.ext

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cn.obbenix.community.voice.VoicePlayerService

/** Stops the voice a page plays when the page leaves the screen. */
class VoicePlayerLifecycle private constructor() : DefaultLifecycleObserver {
    override fun onPause(owner: LifecycleOwner) = stop()

    fun stop() = VoicePlayerService.stop()

    companion object {
        fun setupForFragment(owner: LifecycleOwner) = VoicePlayerLifecycle().also { owner.lifecycle.addObserver(it) }
    }
}
