// Part of the NERtc stand-in (see NERtcCallback): the engine, with the channels of this process.
package com.netease.lava.nertc.sdk

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjection
import android.os.Handler
import android.os.Looper
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver
import com.netease.lava.nertc.sdk.video.NERtcScreenConfig
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType.kNERtcVideoStreamTypeSub
import com.netease.lava.nertc.sdk.video.NERtcVideoView

class NERtcEx private constructor() {
    private val main = Handler(Looper.getMainLooper())
    private var callback: NERtcCallbackEx? = null
    private var channel: String? = null
    var uid = 0L
        private set
    var localAudioMuted = false
        private set
    var screenSharing = false
        private set

    /** A member of a channel on another device: it joins, shares its screen and leaves. */
    class Peer(val channel: String, val uid: Long) {
        var sharing = false
            private set

        fun join() = apply { peers[channel to uid] = this; instance.deliver(this) { onUserJoined(uid, null); onUserJoined(uid) } }

        fun share(on: Boolean) = apply { sharing = on; instance.deliver(this) { if (on) onUserSubStreamVideoStart(uid, 3) else onUserSubStreamVideoStop(uid) } }

        fun leave() { peers.remove(channel to uid); instance.deliver(this) { onUserLeave(uid, 0, null); onUserLeave(uid, 0) } }
    }

    private fun deliver(peer: Peer, event: NERtcCallbackEx.() -> Unit) {
        val target = callback
        if (channel == peer.channel && target != null) main.post { target.event() }
    }

    fun setParameters(parameters: NERtcParameters) = Unit

    fun init(context: Context, appKey: String, callback: NERtcCallbackEx, option: NERtcOption?) {
        require(appKey.isNotBlank()) { "appKey" }
        this.callback = callback
    }

    fun enableLocalAudio(enable: Boolean) = 0

    fun muteLocalAudioStream(mute: Boolean): Int {
        localAudioMuted = mute
        return 0
    }

    fun enableLocalVideo(enable: Boolean) = 0

    fun setupLocalSubStreamVideoCanvas(view: NERtcVideoView?) = 0

    /** Joins [channelName]; the members already there show as joined (and sharing). */
    fun joinChannel(token: String?, channelName: String, uid: Long): Int {
        val target = callback ?: return -1
        channel = channelName
        this.uid = uid
        main.post {
            target.onJoinChannel(0, channelName.hashCode().toLong(), 0, uid)
            peers.values.filter { it.channel == channelName }.forEach { target.onUserJoined(it.uid, null); if (it.sharing) target.onUserSubStreamVideoStart(it.uid, 3) }
        }
        return 0
    }

    fun leaveChannel(): Int {
        val target = callback ?: return -1
        channel = null
        screenSharing = false
        main.post { target.onLeaveChannel(0) }
        return 0
    }

    /** A subscribed peer's shared screen arrives: its first frame is decoded and rendered. */
    fun subscribeRemoteSubStreamVideo(uid: Long, subscribe: Boolean): Int {
        val peer = peers[(channel ?: return 0) to uid]?.takeIf { it.sharing } ?: return 0
        if (subscribe) deliver(peer) { onFirstVideoFrameDecoded(kNERtcVideoStreamTypeSub, uid, 720, 1280); onFirstVideoFrameRender(uid, kNERtcVideoStreamTypeSub, 720, 1280, 0) }
        return 0
    }

    fun setupRemoteSubStreamVideoCanvas(view: NERtcVideoView?, uid: Long) = 0

    /** Shares this device's screen from a MediaProjection permission's data (in a channel only). */
    fun startScreenCapture(config: NERtcScreenConfig?, data: Intent?, callback: MediaProjection.Callback?): Int {
        if (channel == null || data == null) return -1
        screenSharing = true
        return 0
    }

    fun stopScreenCapture() {
        screenSharing = false
    }

    fun setStatsObserver(observer: NERtcStatsObserver?) = Unit

    fun release() {
        channel = null
        callback = null
        screenSharing = false
        localAudioMuted = false
    }

    companion object {
        private val instance = NERtcEx()
        private val peers = mutableMapOf<Pair<String, Long>, Peer>()

        @JvmStatic
        fun getInstance() = instance

        /** A member [uid] of [channel] on another device. */
        fun peer(channel: String, uid: Long) = peers[channel to uid] ?: Peer(channel, uid)
    }
}
