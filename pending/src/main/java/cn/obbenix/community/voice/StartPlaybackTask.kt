/*
 * Checks, once invoked, whether the service's player is playing; if not, it shows a
 * playback-failed toast and sets the service state to STOP.
 */
package cn.obbenix.community.voice

import android.util.Log
import utils.showToast

class StartPlaybackTask(private val service: VoicePlayerService) : Function0<Unit> {

    override fun invoke() {
        Log.e("TAG", "start: -----")
        if (!service.player.isPlaying) {
            showToast(service, "网络信号不佳，播放失败")
            service.state = VoicePlayerService.PlayState.STOP
        }
    }
}
