/*
 * Adapts the NERtcCallbackEx listener so that each callback listed here has an empty default body.
 * An implementing class overrides only the events it reacts to, and every listed event it leaves
 * alone is silently dropped. No state is kept, and no callback here depends on another.
 */
package cn.obbenix.nim.sdk.remoteassist

import android.graphics.Rect
import com.netease.lava.nertc.sdk.LastmileProbeResult
import com.netease.lava.nertc.sdk.NERtcAsrCaptionResult
import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType
import java.nio.ByteBuffer

/**
 * Empty default implementations, so implementers only override the callbacks they need.
 */
interface NertcCallbackHandler : NERtcCallbackEx {

    override fun onAiData(type: String?, data: String?) {}

    override fun onAsrCaptionResult(results: Array<NERtcAsrCaptionResult>?, resultCount: Int) {}

    override fun onAsrCaptionStateChanged(asrState: Int, code: Int, message: String?) {}

    override fun onAudioDeviceChanged(selected: Int) {}

    override fun onAudioDeviceStateChange(deviceType: Int, deviceState: Int) {}

    override fun onAudioEffectFinished(effectId: Int) {}

    override fun onAudioEffectTimestampUpdate(effectId: Long, timestampMs: Long) {}

    override fun onAudioMixingStateChanged(reason: Int) {}

    override fun onAudioMixingTimestampUpdate(timestampMs: Long) {}

    override fun onAudioRecording(code: Int, filePath: String?) {}

    override fun onCameraExposureChanged(rect: Rect?) {}

    override fun onCameraFocusChanged(rect: Rect?) {}

    override fun onClientRoleChange(oldRole: Int, newRole: Int) {}

    override fun onConnectionTypeChanged(newConnectionType: Int) {}

    override fun onFirstAudioDataReceived(uid: Long) {}

    override fun onFirstAudioFrameDecoded(uid: Long) {}

    override fun onFirstVideoDataReceived(uid: Long) {}

    /**
     * There are two overloads, one with a stream type and one without, and both are empty, so an
     * implementer reacting to this event should override each overload the engine may invoke.
     */
    override fun onFirstVideoDataReceived(streamType: NERtcVideoStreamType?, uid: Long) {}

    override fun onFirstVideoFrameDecoded(uid: Long, width: Int, height: Int) {}

    override fun onFirstVideoFrameDecoded(streamType: NERtcVideoStreamType?, uid: Long, width: Int, height: Int) {}

    override fun onFirstVideoFrameRender(uid: Long, streamType: NERtcVideoStreamType?, width: Int, height: Int, elapsedTime: Long) {}

    override fun onLabFeatureCallback(key: String?, param: Any?) {}

    override fun onLastmileProbeResult(result: LastmileProbeResult?) {}

    override fun onLastmileQuality(quality: Int) {}

    override fun onLiveStreamState(taskId: String?, pushUrl: String?, liveState: Int) {}

    override fun onLocalAudioFirstPacketSent(audioStreamType: NERtcAudioStreamType?) {}

    override fun onLocalAudioVolumeIndication(volume: Int) {}

    /**
     * The vadFlag overload adds a voice-activity flag; overriding only the single-argument version
     * leaves this one doing nothing.
     */
    override fun onLocalAudioVolumeIndication(volume: Int, vadFlag: Boolean) {}

    override fun onLocalPublishFallbackToAudioOnly(isFallback: Boolean, streamType: NERtcVideoStreamType?) {}

    override fun onLocalVideoRenderSizeChanged(streamType: NERtcVideoStreamType?, width: Int, height: Int) {}

    override fun onLocalVideoWatermarkState(streamType: NERtcVideoStreamType?, state: Int) {}

    override fun onMediaRelayReceiveEvent(event: Int, code: Int, channelName: String?) {}

    override fun onMediaRelayStatesChange(state: Int, channelName: String?) {}

    override fun onMediaRightChange(isAudioBannedByServer: Boolean, isVideoBannedByServer: Boolean) {}

    /**
     * Both permission-key callbacks, this one and onUpdatePermissionKey, are empty, so a handler
     * that must renew its key has to override them.
     */
    override fun onPermissionKeyWillExpire() {}

    override fun onPlayStreamingCurrentPosition(streamId: String?, position: Long, duration: Long) {}

    override fun onPlayStreamingFirstAudioFramePlayed(streamId: String?, timeMs: Long) {}

    override fun onPlayStreamingFirstVideoFrameRender(streamId: String?, timeMs: Long, width: Int, height: Int) {}

    override fun onPlayStreamingReceiveSeiMessage(streamId: String?, message: String?) {}

    override fun onPlayStreamingStateChange(streamId: String?, state: Int, reason: Int) {}

    override fun onRecvSEIMsg(uid: Long, seiMsg: String?) {}

    /**
     * volumeArray is nullable in this signature, so an override must handle null before reading
     * per-user volumes.
     */
    override fun onRemoteAudioVolumeIndication(volumeArray: Array<NERtcAudioVolumeInfo>?, totalVolume: Int) {}

    override fun onRemoteSubscribeFallbackToAudioOnly(uid: Long, isFallback: Boolean, streamType: NERtcVideoStreamType?) {}

    override fun onRemoteVideoSizeChanged(uid: Long, streamType: NERtcVideoStreamType?, width: Int, height: Int) {}

    override fun onUpdatePermissionKey(key: String?, error: Int, timeout: Int) {}

    override fun onUserAudioMute(uid: Long, muted: Boolean) {}

    override fun onUserAudioStart(uid: Long) {}

    override fun onUserAudioStop(uid: Long) {}

    override fun onUserDataBufferedAmountChanged(uid: Long, previousAmount: Long) {}

    /**
     * bufferData is nullable here, so an override must handle null before reading bufferSize bytes
     * from it.
     */
    override fun onUserDataReceiveMessage(uid: Long, bufferData: ByteBuffer?, bufferSize: Long) {}

    override fun onUserDataStart(uid: Long) {}

    override fun onUserDataStateChanged(uid: Long) {}

    override fun onUserDataStop(uid: Long) {}

    /**
     * onUserJoined is defaulted here, so a handler that needs to know when a remote uid joins must
     * override it explicitly.
     */
    override fun onUserJoined(uid: Long) {}

    override fun onUserSubStreamAudioMute(uid: Long, muted: Boolean) {}

    override fun onUserSubStreamAudioStart(uid: Long) {}

    override fun onUserSubStreamAudioStop(uid: Long) {}

    override fun onUserSubStreamVideoStart(uid: Long, maxProfile: Int) {}

    override fun onUserSubStreamVideoStop(uid: Long) {}

    override fun onUserVideoMute(uid: Long, muted: Boolean) {}

    /**
     * This is the stream-type overload of onUserVideoMute; both variants default to nothing.
     */
    override fun onUserVideoMute(streamType: NERtcVideoStreamType?, uid: Long, muted: Boolean) {}

    override fun onUserVideoProfileUpdate(uid: Long, maxProfile: Int) {}

    /**
     * onUserVideoStart and onUserVideoStop each come in a plain form and a stream-type form, and
     * all four are empty by default.
     */
    override fun onUserVideoStart(uid: Long, maxProfile: Int) {}

    override fun onUserVideoStart(uid: Long, streamType: NERtcVideoStreamType?, maxProfile: Int) {}

    override fun onUserVideoStop(uid: Long) {}

    override fun onUserVideoStop(uid: Long, streamType: NERtcVideoStreamType?) {}

    override fun onVideoDeviceStageChange(deviceState: Int) {}

    /**
     * Callbacks of NERtcCallbackEx that are not overridden in this interface get no default here,
     * so anything the SDK interface leaves abstract must still come from the implementing class.
     */
    override fun onVirtualBackgroundSourceEnabled(enabled: Boolean, reason: Int) {}
}
